package com.contrarywind.listener;

/** Stand-in for contrarywind wheelview's OnItemSelectedListener (not on Maven Central). */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
