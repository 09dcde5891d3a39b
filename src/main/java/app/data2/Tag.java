/*
 * Holds one key-value string pair, shaped like Option, with the key passed first.
 */
package app.data2;

public class Tag {
    public String key;
    public String value;

    public Tag (String key, String value) {
        this.key = key;
        this.value = value;
    }
}
