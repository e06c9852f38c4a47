/*
 * Checked exception that carries a DeviceState code alongside its message and optional cause; the
 * localized message puts the code's name in brackets in front of the text.
 */
package com.newland.device;

public class LinkException
        extends Exception
{
    private static final long serialVersionUID = 3133229287383091066L;
    private DeviceState errorCode;

    @Override
    public String getLocalizedMessage()
    {
        // A null errorCode makes this throw NullPointerException; a null message is appended as
        // the text "null" by string concatenation.
        return "[" + this.errorCode.name() + "]" + super.getLocalizedMessage();
    }

    public DeviceState getErrorCode()
    {
        return this.errorCode;
    }

    public LinkException(DeviceState errorCode, String message, Throwable e)
    {
        super(message,e);
        this.errorCode = errorCode;
    }
    public LinkException(DeviceState errorCode,String message)
    {
        super(message);
        this.errorCode = errorCode;
    }

}
