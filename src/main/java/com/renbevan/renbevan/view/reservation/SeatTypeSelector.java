/*
 * Holds one group of seat-type check boxes with their frames and turns the first checked box into
 * a seat-type enum value. The setters copy their varargs into private arrays, the getSelected
 * methods scan the check boxes in order, and clearSelection resets both arrays, so each needs its
 * array set first.
 */
package com.renbevan.renbevan.view.reservation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.renbevan.renbevan.R;
import com.renbevan.renbevan.constants.KTCode;

class SeatTypeSelector {
    private View[] frames;
    private CheckBox[] checkBoxes;
    final SeatTypeActivity activity;

    SeatTypeSelector(SeatTypeActivity activity){
        this.activity = activity;
    }

    void setFrames(View... frames) {
        int n = frames.length;
        this.frames = new View[n];
        for (int i = 0; i < frames.length; i++) {
            this.frames[i] = frames[i];
        }
    }

    void setCheckBoxes(CheckBox... checkBoxes) {
        int n = checkBoxes.length;
        this.checkBoxes = new CheckBox[n];
        for (int i = 0; i < checkBoxes.length; i++) {
            this.checkBoxes[i] = checkBoxes[i];
        }
    }

    CheckBox[] getCheckBoxes() {
        return this.checkBoxes;
    }

    final View[] getFrames() {
        return frames;
    }

    /**
     * The index of the first checked box picks the Direction constant at that index, so box order
     * must follow the enum's declaration order. With box 1 checked the result is
     * Direction.values()[1]; with none checked it is null.
     */
    final KTCode.SeatType.Direction getSelectedDirection() {
        KTCode.SeatType.Direction direction = null;
        for (int i = 0; i < checkBoxes.length; ++i) {
            if (checkBoxes[i].isChecked()) {
                direction = KTCode.SeatType.Direction.values()[i];
                break;
            }
        }

        return direction;
    }

    /**
     * Same index-to-constant mapping for Option; a checked box whose index is past the last Option
     * constant would index outside values().
     */
    final KTCode.SeatType.Option getSelectedOption() {
        KTCode.SeatType.Option option = null;
        for (int i = 0; i < checkBoxes.length; ++i) {
            if (checkBoxes[i].isChecked()) {
                option = KTCode.SeatType.Option.values()[i];
                break;
            }
        }

        return option;
    }

    final KTCode.SeatType.SpecialRoom getSelectedSpecialRoom() {
        KTCode.SeatType.SpecialRoom specialRoom = null;
        for (int i = 0; i < checkBoxes.length; ++i) {
            if (checkBoxes[i].isChecked()) {
                // Unlike the other getters, the special room is found by matching the box's tag to
                // each constant's code; with no match the result stays null.
                String tag = (String) checkBoxes[i].getTag(R.id.tagid_seat_code_special);
                KTCode.SeatType.SpecialRoom[] specialRooms = KTCode.SeatType.SpecialRoom.values();
                for (KTCode.SeatType.SpecialRoom sr : specialRooms) {
                    if (sr.getCode().equals(tag)) {
                        specialRoom = sr;
                    }
                }
                break;
            }
        }

        return specialRoom;
    }

    final KTCode.SeatType.Location getSelectedLocation() {
        KTCode.SeatType.Location location = null;
        for (int i = 0; i < checkBoxes.length; ++i) {
            if (checkBoxes[i].isChecked()) {
                location = KTCode.SeatType.Location.values()[i];
                break;
            }
        }

        return location;
    }

    final void clearSelection() {
        for (int i = 0; i < checkBoxes.length; ++i) {
            checkBoxes[i].setChecked(false);
        }

        // Each frame must be a FrameLayout; clearing its foreground removes any foreground
        // drawable set on it.
        for (int i = 0; i < frames.length; ++i) {
            ((FrameLayout) frames[i]).setForeground(null);
        }
    }
}
