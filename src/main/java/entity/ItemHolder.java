package entity;

/** One picker item: the value shown and whether it is selected. */
public class ItemHolder {
    public Object value;
    public boolean selected;
}
