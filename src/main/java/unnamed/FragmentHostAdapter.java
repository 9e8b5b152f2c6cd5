package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentContainer;
import android.view.View;

/**
 * Adapts the host to the containing fragment.
 */
final class FragmentHostAdapter extends FragmentContainer{
    /**
     * The fragment in question.
     */
    final Fragment fragment;

    /**
     * Gives container access to the fragment's view and lets it create other fragments through the
     * fragment's host.
     */
    FragmentHostAdapter(final Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final View onFindViewById(final int id){
        // Blow up if not there.
        if (this.fragment.getView() == null){
            // Callers should check onHasView first, since looking up ids before the view exists
            // throws here.
            throw new IllegalStateException("Fragment does not have a view");
        }
        // Delegate to the fragment.
        return this.fragment.getView().findViewById(id);
    }

    @Override
    public final boolean onHasView(){
        return this.fragment.getView() != null;
    }

    @Override
    public final Fragment instantiate(final Context context, final String className, final Bundle bundle){
        // Created from the class name, as the host does, rather than through the fragment itself.
        return Fragment.instantiate(context, className, bundle);
    }
}
