package com.prirara.karassn.helper;

import android.content.Context;
import android.telephony.SmsManager;

/**
 * Holds the alarm system chosen on the list and sends the screens' commands to it by SMS.
 */
public class MessageCenter
{
	private static final MessageCenter instance = new MessageCenter();

	/**
	 * The screen in front; each activity sets it to itself in onCreate and onResume.
	 */
	public Context context = null;
	private String name = null;
	private String phoneNumber = null;

	public static MessageCenter getInstance()
	{
		return instance;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Sends text as one SMS to the chosen alarm system's number.
	 */
	public void SendMessage(String text, Context context)
	{
		SmsManager.getDefault().sendTextMessage(getPhoneNumber(), null, text, null, null);
	}
}
