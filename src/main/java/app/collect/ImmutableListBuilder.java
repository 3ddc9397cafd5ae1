/*
 * Flags the array as shared on build, so later adds copy it first and the built list stays
 * unchanged.
 */
package app.collect;

public final class ImmutableListBuilder extends ArrayBuilder {
    public ImmutableListBuilder(int i) {
        super(i);
    }

    public final ArrayImmutableList build() {
        this.arrayShared = true;
        Object[] objArr = this.elements;
        return ImmutableList.construct(this.size, objArr);
    }
}
