package app;

/**
 * A signal a contactless kernel hands the reader (MessageSignal: a user-interface request).
 */
public abstract class Signal {
}
