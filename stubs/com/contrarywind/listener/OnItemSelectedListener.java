// Stand-in for the WheelView picker (com.contrarywind), which no registry serves: told the index
// of the item a wheel settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
