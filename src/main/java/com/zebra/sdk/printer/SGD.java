package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

/**
 * Reads printer settings with Set-Get-Do commands over an open connection.
 */
public class SGD {

    /**
     * Sends {@code ! U1 getvar "setting"} and returns the printer's answer without its quotes;
     * empty when the printer gave none.
     */
    public static String get(String setting, Connection connection) throws ConnectionException {
        connection.write(("! U1 getvar \"" + setting + "\"\r\n").getBytes(StandardCharsets.US_ASCII));
        String answer = new String(connection.read(), StandardCharsets.US_ASCII).trim();
        if (answer.length() >= 2 && answer.startsWith("\"") && answer.endsWith("\"")) {
            answer = answer.substring(1, answer.length() - 1);
        }
        return answer;
    }
}
