/*
 * Static helpers that describe objects and class names as text, walk view parents for an input
 * hint and render a Drawable into a Bitmap. Also here are integer and char routines: a keyed round
 * function over two ints with four lookup tables, an in-place array reversal it relies on, and a
 * bit-driven reordering of a char array. For the reverse direction, the round function reverses
 * the caller's subkey array before its rounds and reverses it back before writing its output.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import kotlin.jvm.internal.Intrinsics;

public class ViewHelpers {


    /**
     * Appends the simple class name, '{' and the identity hash in hex. An anonymous class has an
     * empty simple name, so the text after the last dot of its full name is used instead:
     * pkg.Outer$1 appends "Outer$1".
     */
    public static void appendObjectInfo(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            if (simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int classEnd = simpleName.lastIndexOf('.');
                if (classEnd > 0) {
                    simpleName = simpleName.substring(classEnd + 1);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    /**
     * Returns whichever of the next '.' or '$' comes first at or after startIndex, or -1 if
     * neither occurs. Example: "a$b.c" from 0 gives 1, and from 2 gives 3.
     */
    public static int indexOfSeparator(String text, int startIndex) {
        int index1 = text.indexOf('.', startIndex);
        int index2 = text.indexOf('$', startIndex);
        if (index1 == -1 && index2 == -1) {
            return -1;
        } else if (index1 == -1) {
            return index2;
        } else if (index2 == -1) {
            return index1;
        } else {
            if (index1 < index2) {
                if (index1 >= 0) {
                    return index1;
                }
            }
        }
        return index2;
    }

    /**
     * subKeys must hold noOfRounds entries plus two more for the final XOR. sBoxes needs four
     * tables of 256 entries, since every index is one byte of g. Example with 10 subkeys and 8
     * rounds: rounds use entries 0 to 7 and the final step uses 8 and 9. With encrypt false the
     * array is reversed first, so rounds use original entries 9 down to 2 and the final step uses
     * 1 and 0.
     */
    public static void feistelRounds(
    	int N1,
		int N2,
		boolean encrypt,
		int noOfRounds,
		int[] subKeys,
		int[][] sBoxes,
		int[] out
	) {
		if (!encrypt) {
			reverseArray(subKeys);
		}

		for (int round = 0; round < noOfRounds; round++) {
			int g = N1 ^ subKeys[round]; // mix with key
			int h = sBoxes[0][g >>> 24] + sBoxes[1][(g >>> 16) & 255];
			h = sBoxes[2][(g >>> 8) & 255] ^ h; // XOR mixing

			// Addition binds tighter than XOR, so this computes N2 ^ (h + sBoxes[3][g & 255]). The
			// key-mixed N1 held in g becomes the next N2.
			int nextN1 = N2 ^ h + sBoxes[3][g & 255]; // XOR mixing and swap indices for next round
			N2 = g;
			N1 = nextN1;
		}

		N1 = N1 ^ subKeys[subKeys.length-2]; // post processing
		N2 = N2 ^ subKeys[subKeys.length-1]; // post processing

		if (!encrypt) {
			reverseArray(subKeys);
		}

		// The two halves are written swapped, with N2 going into out[0].
		out[0] = N2;
		out[1] = N1;
	}

    public static void reverseArray(int[] subkeysArray) {
        for (int other = 0; other < (subkeysArray.length / 2); other++) {
            int temp = subkeysArray[other];
            subkeysArray[other] = subkeysArray[subkeysArray.length-other-1];
            subkeysArray[subkeysArray.length-other-1] = temp;
        }
    }

	/**
	 * Letters whose bit in rand is set fill slots 0 to 3 in order, and the rest fill from slot 4
	 * upward. Once the slots from 4 on are used up, the remaining letters go to the front. Example
	 * with six letters and rand 0b101: l0, l2, l4, l5, l1, l3. A long shift uses n mod 64, so
	 * letters past index 63 reuse the low bits.
	 */
	public static char[] permuteChars(long rand, char[] letters) {
		char[] permuted = new char[letters.length];

		int n_regular_letters = 0;
		int n_edge_letters = 4;
		for (int n = 0; n < letters.length; n++) {
			if ((((rand >>> n) & 1L) == 1L && n_regular_letters < 4) || n_edge_letters >= permuted.length) {
				permuted[n_regular_letters] = letters[n];
				n_regular_letters++;
			} else {
				permuted[n_edge_letters] = letters[n];
				n_edge_letters++;
			}
		}

		return permuted;
	}

    /**
     * Only out.hintText can change; the connection is returned as given. A null connection or an
     * existing hint leaves out untouched. Otherwise the nearest ancestor implementing WithHint
     * supplies the hint, and the walk stops at the first parent that is not a View.
     */
    public static InputConnection attachHintText(InputConnection in, EditorInfo out, View view) {
        if (in == null || out.hintText != null) {
            return in;
        } else {
            // If we don't have a hint and a parent provides one, use its hint for the EditorInfo.
            ViewParent viewParent = view.getParent();
            while (viewParent instanceof View) {
                if (viewParent instanceof WithHint) {
                    out.hintText = ((WithHint)viewParent).getHint();
                    break;
                } else {
                    viewParent = viewParent.getParent();
                }
            }
            return in;
        }
    }



    /**
     * Example: a mask of 3 ignores both the width and height arguments and uses the intrinsic size
     * in both directions.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height, Bitmap.Config config, int fromSupportedSize) {
        /*
         * Flags in the mask select the drawable's intrinsic size instead of the given one.
         */
        if ((fromSupportedSize & 1) != 0) {
            width = drawable.getIntrinsicWidth();
        }
        if ((fromSupportedSize & 2) != 0) {
            height = drawable.getIntrinsicHeight();
        }

        Intrinsics.checkNotNullParameter(drawable, "<this>");
        /*
         * A BitmapDrawable yields its own bitmap, scaled when the requested size differs.
         */
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // When the sizes match, the drawable's own bitmap instance is returned rather than a
            // copy, so the caller shares it with the drawable.
            if (width == bitmapDrawable.getBitmap().getWidth() && height == bitmapDrawable.getBitmap().getHeight()) {
                Bitmap bitmap = bitmapDrawable.getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                return bitmap;
            }

            Bitmap newBitmap = Bitmap.createScaledBitmap(
                bitmapDrawable.getBitmap(), width, height, true);
            Intrinsics.checkNotNullExpressionValue(newBitmap, "createScaledBitmap(bitmap, width, height, true)");
            return newBitmap;
        }

        // The current bounds are saved and restored after drawing, so rendering at 0,0 with the
        // requested size leaves the drawable's placement elsewhere unchanged. A null config falls
        // back to ARGB_8888.
        Rect oldBounds = drawable.getBounds();
        Intrinsics.checkNotNullExpressionValue(oldBounds, "bounds");
        int left = oldBounds.left;
        int top = oldBounds.top;
        int right = oldBounds.right;
        int bottom = oldBounds.bottom;

        Bitmap drawnBitmap = Bitmap.createBitmap(
            width, height, config != null ? config : Bitmap.Config.ARGB_8888
        );
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(
            drawnBitmap));
        drawable.setBounds(left, top, right, bottom);
        Intrinsics.checkNotNullExpressionValue(drawnBitmap, "bitmap");
        return drawnBitmap;
    }
}
