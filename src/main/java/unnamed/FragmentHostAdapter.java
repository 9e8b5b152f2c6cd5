package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Adapts the host to the containing fragment.
 */
final class FragmentHostAdapter extends FragmentViewContainer{
    /**
     * The fragment in question.
     */
    final PageItem fragment;

    /**
     * Gives container access to the fragment's view and lets it create other fragments through the
     * fragment's host.
     */
    FragmentHostAdapter(final PageItem fragment){
        this.fragment = fragment;
    }

    @Override
    public final View findViewByIdOf(final int id){
        // Blow up if not there.
        if (this.fragment.view == null){
            // Callers should check hasView first, since looking up ids before the view exists
            // throws here.
            throw new IllegalStateException("Fragment does not have a view");
        }
        // Delegate to the fragment.
        return this.fragment.view.findViewById(id);
    }

    @Override
    public final boolean hasView(){
        return this.fragment.view != null;
    }

    @Override
    public final PageItem instantiateFragment(final Context context, final String className, final Bundle bundle){
        // Fragment creation goes through the host rather than the fragment itself.
        return this.fragment.host.instantiate(context, className, bundle);
    }
}
