// Base of the stand-ins that are a name.
package stubs;

public class Named {
    private final String name;

    public Named(String name) { this.name = name; }

    @Override
    public boolean equals(Object other) { return other != null && other.getClass() == getClass() && other.toString().equals(name); }

    @Override
    public int hashCode() { return name.hashCode(); }

    @Override
    public String toString() { return name; }
}
