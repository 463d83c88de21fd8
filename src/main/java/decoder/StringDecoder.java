package decoder;

// Hidden-string hook: every call site passes its text in already, so the text comes back unchanged.
public class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
