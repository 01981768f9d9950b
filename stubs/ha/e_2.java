// Stand-in for androidx.customview's FocusStrategy.BoundsAdapter (package-private there), the
// owner app/accessibility/BoundsComparator keeps; only the type, as it reads no bounds through it.
package ha;

public interface e_2 {
}
