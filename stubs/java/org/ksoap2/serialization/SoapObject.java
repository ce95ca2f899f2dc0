/*
 * Stand-in for the ksoap2 library, which no package registry serves: only the members that
 * WebserviceCall uses. The README names it.
 */
package org.ksoap2.serialization;

/**
 * A call of one method with no arguments, in its XML namespace.
 */
public class SoapObject {
    final String namespace;
    final String name;

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }
}
