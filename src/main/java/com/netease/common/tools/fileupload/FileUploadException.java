/*
 * Checked exception that can be created with no message or with one.
 */
package com.netease.common.tools.fileupload;

public class FileUploadException extends Exception
{
	public FileUploadException()
	{
		super();
	}
	public FileUploadException(String msg)
	{
		super(msg);
	}
}
