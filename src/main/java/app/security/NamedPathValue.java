/*
 * Read-only accessor contract for an item described by a value, path and name.
 */
package app.security;

public interface NamedPathValue
{

    String getValue();

    String getPath();

    String getName();
}
