/*
 * Configuration error that carries a string code beside its message; getMessage returns the stored
 * message field rather than the superclass message.
 */
package com.ellazo.crypto.config;

import static com.stealien.StringTable.S2;

public class ConfigException extends Exception
{
	/**
	 * This default applies only to the message-only constructor. The message-plus-cause and
	 * cause-only constructors set the code to an empty string.
	 */
	private String code = S2(5015);
	private String message = null;
	
	public ConfigException(String message)
	{
		super(message);
		this.message = message;
	}

	public ConfigException( String error_code, String message)
	{	
		super(message);
		this.code = error_code;
		this.message = message;
	}

	public ConfigException(String error_code, String message, Throwable cause){
		super(message, cause);
		this.code = error_code;
		this.message = message;  
    }  

    public ConfigException(String message, Throwable cause) {  
        super(message, cause);  
		this.code = "";
        this.message = message;  
    }  

    /**
     * getMessage returns an empty string here rather than the cause's text, so callers need
     * getCause for details.
     */
    public ConfigException(Throwable cause) {  
        super(cause);  
        this.code = "";  
        this.message = "";  
    }

	public String getCode() { return code; }
	@Override
	public String getMessage() { return message; }
}
