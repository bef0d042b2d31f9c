package com.prirara.karassn.helper;

/**
 * One saved alarm system: its display name and the phone number of its SIM card.
 */
public class DeviceInfo
{
	public String nameString;
	public String numberString;
}
