/*
 * When the class loads, merges the entries of three category classes into one insertion-ordered
 * set without duplicates. Each instance also creates its own helper object.
 */
package registry;

import androidx.core.view.e_2;

import categories.PrimaryCategories;
import categories.SecondaryCategories;
import categories.TertiaryCategories;

import j$.util.DesugarCollections;

import java.util.LinkedHashSet;
import java.util.Set;

public final class CategorySets {
    public final e_2 helper = new e_2();

    static {
        // LinkedHashSet keeps all primary entries first, then secondary, then tertiary, and a
        // repeated entry stays at its first position.
        Set linkedHashSet = new LinkedHashSet<>();
        linkedHashSet.addAll(PrimaryCategories.entries);
        linkedHashSet.addAll(SecondaryCategories.entries);
        linkedHashSet.addAll(TertiaryCategories.entries);
        // the unmodifiable view is created but not kept
        DesugarCollections.unmodifiableSet(linkedHashSet);
    }
}
