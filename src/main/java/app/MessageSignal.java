/*
 * Carries one message signal tagged with a kernel id: which message to show, its status, hold
 * time, language preference, a qualified value and a currency code. Callers read the identifier,
 * status and hold time directly; the other fields are seen only through toString, which prints
 * every field as hex in a labelled multi-line block.
 */
package app;

import java.nio.charset.StandardCharsets;

import o.HexUtils;

public class MessageSignal extends Signal
{
    private final KernelId kernelId;
    public final MessageIdentifier messageIdentifier;
    public final MessageStatus status;
    public final byte[] holdTime;
    private final byte[] languagePreference;
    private final ValueQualifier valueQualifier;
    private final byte[] value;
    private final byte[] currencyCode;

    /**
     * Stores the arrays as given without copying, so later changes made by the caller show
     * through.
     */
    public MessageSignal(KernelId kernelId, MessageIdentifier messageIdentifier, MessageStatus status, byte[] holdTime, byte[] languagePreference, ValueQualifier valueQualifier, byte[] value, byte[] currencyCode)
    {
        this.kernelId = kernelId;
        this.messageIdentifier = messageIdentifier;
        this.status = status;
        this.holdTime = holdTime;
        this.languagePreference = languagePreference;
        this.valueQualifier = valueQualifier;
        this.value = value;
        this.currencyCode = currencyCode;
    }

    @Override
    public String toString()
    {
        // Each enum field prints as its single byte code in hex, followed by the constant name,
        // and the language preference is also decoded as US-ASCII. Every enum field and
        // languagePreference is dereferenced here, so none of them may be null when printing.
        return "--->MSG Signal:\n" +
                "Kernel ID-----------------------: " + HexUtils.toHexString(new byte[]{this.kernelId.id}) + "(" + kernelId + ")\n" +
                "Message Identifier--------------: " + HexUtils.toHexString(new byte[]{this.messageIdentifier.identifier}) + "(" + messageIdentifier + ")\n" +
                "Status--------------------------: " + HexUtils.toHexString(new byte[]{this.status.status}) + "(" + status + ")\n" +
                "Hold Time-----------------------: " + HexUtils.toHexString(this.holdTime) + "\n" +
                "Language Preference-------------: " + HexUtils.toHexString(this.languagePreference) + "(" + new String(languagePreference, StandardCharsets.US_ASCII) + ")\n" +
                "Value Qualifier-----------------: " + HexUtils.toHexString(new byte[]{this.valueQualifier.qualifier}) + "(" + valueQualifier + ")\n" +
                "Value---------------------------: " + HexUtils.toHexString(this.value) + "\n" +
                "Currency Code-------------------: " + HexUtils.toHexString(this.currencyCode) + "\n";
    }
}
