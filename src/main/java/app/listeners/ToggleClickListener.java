/*
 * Click listener that flips the toggle holder's switch view each time the view it is set on is
 * clicked.
 */
package app.listeners;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    
    public final AssetDetailAdapter.ToggleViewHolder owner;
    
    public ToggleClickListener(AssetDetailAdapter.ToggleViewHolder owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.binding.switchView.toggle();
    }
}
