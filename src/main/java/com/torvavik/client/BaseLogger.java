/*
 * Prints log lines to standard output, each prefixed with its level tag and the current local time
 * to the millisecond. TorvavikClientEnvironment holds the shared instance, which setLogger can
 * replace with a subclass.
 */
package com.torvavik.client;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseLogger
{	
	SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	private String localDate()
	{
		return sdf.format(new Date());
	}
	
	public void e(String message)
	{
		System.out.println("[error] " + localDate() + " " + message);
	}
	
	public void w(String message)
	{
		System.out.println("[warn] " + localDate() + " " + message);
	}	
	
	public void i(String message)
	{
		System.out.println("[info] " + localDate() + " " + message);
	}
	
	public void d(String message)
	{
		System.out.println("[debug] " + localDate() + " " + message);
	}
	
	public void v(String message)
	{
		System.out.println("[verbose] " + localDate() + " " + message);
	}
}
