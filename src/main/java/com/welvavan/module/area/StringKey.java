/*
 * Wraps one String so that instances compare and hash by the wrapped value. Two keys are equal
 * when their values are equal or both are null, and a null value hashes to 0, which keeps equals
 * and hashCode consistent.
 */
package com.welvavan.module.area;

public final class StringKey {

    private String value;

    public StringKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        StringKey stringKey = (StringKey) o;

        if (value != null ? !value.equals(stringKey.value) : stringKey.value != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
