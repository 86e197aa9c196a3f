// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from the project's callers: the root-fragment
// helpers MainActivity uses. Fragments are tagged with their class name, so findFragment works after recreation.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds all fragments to the container, shows the one at showPosition and hides the rest.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Shows one fragment and hides the other (nothing is hidden when hideFragment is null or the same).
     */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(showFragment);
        // A null hideFragment hides nothing here. In Fragmentation, a null hideFragment hides
        // every other added fragment.
        if (hideFragment != null && hideFragment != showFragment) {
            transaction.hide(hideFragment);
        }
        transaction.commit();
    }

    /**
     * The added fragment of exactly this class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }
}
