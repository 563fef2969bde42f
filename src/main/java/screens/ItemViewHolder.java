/*
 * List view holder over an ItemImageBinding. bind shows a PickerItem.Icon's resource in the image
 * view and ignores other item types. For those other types, a recycled holder keeps whatever image
 * it showed before.
 */
package screens;

import bindings.ItemImageBinding;

import items.PickerItem;

import app.list.BaseViewHolder;
import app.list.ListItem;

public final class ItemViewHolder extends BaseViewHolder
{
    public final ItemImageBinding binding;
    
    public ItemViewHolder(final ItemImageBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
    
    @Override
    public final void bind(final ListItem listItem) {
        if (listItem instanceof PickerItem.Icon) {
            binding.image.setImageResource(((PickerItem.Icon)listItem).iconRes);
        }
    }
}
