/*
 * Stand-in for the com.bruce.pickerview library, which no registry here serves: told the index a LoopView
 * settled on after the user moved it.
 */
package com.bruce.pickerview;

public interface LoopScrollListener {

    void onItemSelect(int item);
}
