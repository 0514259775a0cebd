/*
 * Implements four orderings in one Comparator, chosen by mode, and each ordering reads its two
 * collaborators from first and second. Mode 0 ranks Size objects by a PreviewSizeStrategy score
 * against a requested size. Modes 1 and 2 apply a primary comparator and break ties with a key
 * function or a NodeComparator. Any other mode orders values of type
 * com.google.android.gms.internal.measurement.o. The casts are unchecked, so the arguments passed
 * in must match the mode.
 */
package preview;

import app.callbacks.SwitchFunction;

import app.ui.dialogs.Size;

import comparisons.ComparisonUtils;

import layout.NodeComparator;

import ordering.PrimaryComparator;

import androidx.compose.ui.semantics.o;

import com.google.android.gms.internal.measurement.u_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.firebase.messaging.n_2;

import java.util.Arrays;
import java.util.Comparator;

import org.json.JSONObject;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ScoreComparator implements Comparator {
    public final int mode;

    // Contents depend on the mode: the requested size and strategy for 0, a PrimaryComparator and
    // SwitchFunction for 1, a Comparator and NodeComparator for 2, and a k_2 that may be null plus
    // an n_2 otherwise.
    public final Object first, second;

    // Stores the arguments swapped relative to their order: the strategy goes to second and the
    // size to first.
    public ScoreComparator(PreviewSizeStrategy strategy, Size requestedSize) {
        mode = 0;
        second = strategy;
        first = requestedSize;
    }

    public ScoreComparator(int i, Object obj, Object obj2) {
        mode = i;
        first = obj;
        second = obj2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                // higher scores sort first
                float a = ((PreviewSizeStrategy) second).computeScale((Size) obj, (Size) first);
                // Scores are recomputed on every comparison, and obj2's score is passed first. So
                // a score of 0.6 for obj2 against 0.4 for obj gives a positive result, placing obj
                // after obj2. Float.compare ranks NaN above every value, so NaN scores also sort
                // first.
                return Float.compare(((PreviewSizeStrategy) second).computeScale((Size) obj2, (Size) first), a);
            }
            case 1: {
                int compare = ((PrimaryComparator) first).compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }

                SwitchFunction switchFunction = (SwitchFunction) second;
                JSONObject jSONObject = (JSONObject) obj;
                // The key function runs on each JSONObject only when the primary comparator ties,
                // and ComparisonUtils.compareValues orders the two keys.
                Comparable comparable = (Comparable) switchFunction.invoke(jSONObject);
                JSONObject jSONObject2 = (JSONObject) obj2;
                return ComparisonUtils.compareValues(comparable, (Comparable) switchFunction.invoke(jSONObject2));
            }
            case 2: {
                int compare = ((Comparator) first).compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                // Ties fall through to the NodeComparator, applied to each object's c field.
                return ((NodeComparator) second).compare(((o) obj).c, ((o) obj2).c);
            }
            default: {
                com.google.android.gms.internal.measurement.o sa = (com.google.android.gms.internal.measurement.o) obj;
                com.google.android.gms.internal.measurement.o sb = (com.google.android.gms.internal.measurement.o) obj2;
                int dx = 0;
                // u_2 instances sort after all others and tie among themselves. The evaluator is
                // consulted only when neither value is a u_2.
                if (sa instanceof u_2) {
                    if (!(sb instanceof u_2))
                        dx = 1;
                } else if (sb instanceof u_2) {
                    dx = -1;
                } else {
                    com.google.android.gms.internal.measurement.k_2 evaluator = (com.google.android.gms.internal.measurement.k_2) first;
                    if (evaluator == null) {
                        // With a null evaluator, ordering falls back to comparing the zzf results
                        // of the two values.
                        dx = sa.zzf().compareTo(sb.zzf());
                    } else {
                        // Otherwise, the result of calling d with the n_2 and both values is
                        // passed through zze and x1_2.a, then cast to int to serve as the
                        // comparison result.
                        dx = (int) x1_2.a(evaluator.d((n_2) second, Arrays.asList(new com.google.android.gms.internal.measurement.o[]{sa, sb})).zze());
                    }
                }
                return dx;
            }
        }
    }
}
