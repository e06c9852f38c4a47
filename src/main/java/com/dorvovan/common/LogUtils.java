/*
 * Static logging facade that does nothing unless a global flag has been switched on through
 * setDebugEnable. When it is on, each call creates a Throwable, reads the caller's file, method
 * and line from stack frame 1 into shared static fields, then prefixes the formatted text with
 * that line number and stores it as the last message. Only the error and warn paths pass that text
 * on to Sentry's logcat adapter.
 */
package com.dorvovan.common;

import io.sentry.android.core.SentryLogcatAdapter;

//可以关闭日志，同时修改日志TAG
public class LogUtils {
    static String methodName;
    static String sourceTag;
    static int lineNumber;

   /**
    * Starts false, so nothing is recorded or sent until setDebugEnable(true) is called.
    */
   private static boolean debugEnabled;
   private static String lastMessage =  "";

    private LogUtils(){}

    private static boolean isDebugEnabled(){
        return debugEnabled;
    }


    public static void debug(String format, Object... arguments){
        if(isDebugEnabled()){
            // The Throwable must be created in the public method itself so that frame 1 is the
            // caller; creating it inside a helper would add a frame and point at this class
            // instead.
            recordCallerInfo(new Throwable().getStackTrace());
            lastMessage =  formatMessage(MessageFormatter.format(format,arguments));
        }
    }

    public static void error(String format, Object... arguments){
        if(isDebugEnabled()){
            recordCallerInfo(new Throwable().getStackTrace());
            lastMessage =  formatMessage(MessageFormatter.format(format,arguments));
            SentryLogcatAdapter.e(sourceTag,lastMessage);
        }
    }

    public static void info(String format, Object... arguments){
        if(isDebugEnabled()){
            recordCallerInfo(new Throwable().getStackTrace());
            lastMessage =  formatMessage(MessageFormatter.format(format,arguments));
        }
    }

    public static void setDebugEnable(boolean enabled){
        debugEnabled = enabled;
    }

    public static void trace(String format, Object... arguments){
        if(isDebugEnabled()){
            recordCallerInfo(new Throwable().getStackTrace());
            lastMessage =  formatMessage(MessageFormatter.format(format,arguments));
        }
    }

    public static void warn(String format, Object... arguments){
        if(isDebugEnabled()){
            recordCallerInfo(new Throwable().getStackTrace());
            lastMessage =  formatMessage(MessageFormatter.format(format,arguments));
            SentryLogcatAdapter.w(sourceTag,lastMessage);
        }
    }

    private static String formatMessage(String format){
        return new StringBuilder("[line:").append(lineNumber).append("] - ").
                append(format).toString();
    }


    // element 1 is the caller of the public logging method
    private static void recordCallerInfo(StackTraceElement[] stackTraceElements){
        // A caller in Foo.java gets the tag "Sdk_Foo.java".
        sourceTag = new StringBuilder("Sdk_").append(stackTraceElements[1].getFileName()).toString();
        methodName = stackTraceElements[1].getMethodName();
        lineNumber = stackTraceElements[1].getLineNumber();
    }

    public static void error(String message,Throwable e){
        if(isDebugEnabled()){
            recordCallerInfo(new Throwable().getStackTrace());
            // The message is used as given, without MessageFormatter, and the throwable goes to
            // the adapter with it.
            lastMessage =  formatMessage(message);
            SentryLogcatAdapter.e(sourceTag,lastMessage,e);
        }
    }
}
