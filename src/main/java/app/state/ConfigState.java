/*
 * Mutable holder of an enabled flag, off by default, and a label, empty by default.
 */
package app.state;

public class ConfigState {
    public boolean enabled = false;
    public String label = "";
}
