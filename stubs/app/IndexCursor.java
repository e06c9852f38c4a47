/*
 * Stand-in for the program's string-hiding layer (app.IndexCursor): the index holder that
 * app.IntentResponseParser's decoder shares with the hidden layer's calls. Nothing is decoded here.
 */

package app;

public class IndexCursor {
    public int index;
}
