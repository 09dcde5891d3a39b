/*
 * Holds one key-value string pair; the constructor takes the key first.
 */
package app.data2;

public class Option {
    public String value;
    public String key;

    public Option (String key, String value) {
        this.value = value;
        this.key = key;
    }
}
