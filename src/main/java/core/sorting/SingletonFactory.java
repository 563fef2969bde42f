/*
 * Stateless NodeFactory, shared through one static instance, that builds every TreeNode from its
 * descriptor via TreeNodeFactory.create with Defaults.DEFAULT_TYPE as the type.
 */
package core.sorting;

import defaults.Defaults;

import tree.Descriptor;
import tree.TreeNode;
import tree.TreeNodeFactory;

public final class SingletonFactory implements NodeFactory {
    public static final SingletonFactory instance = new SingletonFactory();

    @Override
    public final TreeNode createFromDescriptor(Descriptor descriptor) {
        return TreeNodeFactory.create(descriptor, Defaults.DEFAULT_TYPE);
    }
}
