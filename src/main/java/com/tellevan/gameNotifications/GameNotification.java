/*
 * Immutable value for one reminder: its id, title, message and icon resource name are fixed in the
 * constructor and only read afterwards; GetNextGameNotification builds one with an id from 1 to 4.
 */
package com.tellevan.gameNotifications;

/**
 * One reminder of the pet, as ISService posts it.
 */
public class GameNotification
{
	/**
	 * The id is the reminder's position in the list, counted from 1.
	 */
	private final int _gameNotificationId;
	private final String _gameNotificationTitle;
	private final String _gameNotificationMessage;
	private final String _gameNotificationIconName;
	
	public GameNotification(int aId, String aTitle, String aMessage, String aIconName)
	{
		_gameNotificationId = aId;
		_gameNotificationTitle = aTitle;
		_gameNotificationMessage = aMessage;
		_gameNotificationIconName = aIconName;
	}
	
	public int get_gameNotificationId()
	{
		return _gameNotificationId;
	}
	
	public String get_gameNotificationTitle()
	{
		return _gameNotificationTitle;
	}
	
	public String get_gameNotificationMessage()
	{
		return _gameNotificationMessage;
	}
	
	public String get_gameNotificationIconName()
	{
		return _gameNotificationIconName;
	}
}
