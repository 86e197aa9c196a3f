// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the project's callers.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {

    /**
     * Returns true when the fragment has handled the back press; by default it has not.
     */
    public boolean onBackPressedSupport() {
        return false;
    }
}
