/*
 * Draws a vertical label bar that drives a ListView. setData supplies the labels, the list and one
 * list position per label. onMeasure stores the size and spaces the labels' top offsets evenly,
 * and onDraw paints a rounded background and each label, recording a TimeSegment for each band
 * between consecutive offsets. Touch events hit-test the finger's y against those segments and
 * call setSelection on the list with the segment's value. The pressed flag, set on down and
 * cleared on up, switches the colours, and setData must run before touches arrive because
 * scrolling dereferences listView.
 */
package com.renbevan.renbevan.view.reservation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.renbevan.renbevan.util2.WeekdayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Vertical index bar; touching a label scrolls the attached list to that label's position. */
public class TimeBarView extends View {
    /**
     * One list position per label, copied into valueList by setData; index i belongs to
     * labels.get(i).
     */
    private int[] values;

    Context context = null;
    ListView listView = null;
    boolean pressed = false;
    int viewWidth;
    int viewHeight;
    List<Integer> valueList = new ArrayList();
    /**
     * activeSegment follows the finger; lastSegment is what ACTION_MOVE compares against so it
     * scrolls only when the band changes.
     */
    TimeSegment activeSegment = null;
    TimeSegment lastSegment = null;
    /**
     * Bands appended by drawLabels; findSegmentAt scans them in list order.
     */
    List<TimeSegment> segments = new ArrayList();
    List<String> labels = new ArrayList();
    List<Integer> positions = new ArrayList();
    /**
     * Top offset for each label, filled in layoutLabels; a duplicate label keeps only its last
     * offset, so the map can be smaller than labels.
     */
    Map<String, Integer> labelOffsets = new HashMap();

    public TimeBarView(Context context) {
        super(context);
        this.context = context;
        this.initPositions();
    }

    /**
     * Example: EXACTLY 600 gives 600, AT_MOST 600 gives 600, and UNSPECIFIED gives the default of
     * 100.
     */
    private int measureDimension(int measureSpec) {
        int result = 100;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // AT_MOST and EXACTLY take the given size, otherwise a default of 100
        if (mode != Integer.MIN_VALUE && mode != 1073741824) {
            result = 100;
        } else {
            result = size;
        }

        return result;
    }

    private void initPositions() {
        this.positions.add(0);
    }

    private void drawLabels(Canvas canvas) {
        Paint paint = new Paint(1);
        // Flag 1 is ANTI_ALIAS_FLAG. Text is white while pressed and dark blue otherwise.
        if (this.pressed) {
            paint.setColor(Color.parseColor("#ffffff"));
        } else {
            paint.setColor(Color.parseColor("#083b82"));
        }

        int screenWidth = WeekdayUtil.getScreenWidth(this.context);
        int screenHeight = WeekdayUtil.getScreenHeight(this.context);
        // Text size steps down with screen size: 1440x2560 gets 70, 1080x1920 gets 50, 720x1280
        // gets 30, and anything smaller gets 12.
        if (screenWidth >= 1440 && screenHeight >= 2560) {
            paint.setTextSize(70.0F);
        } else if (screenWidth >= 1080 && screenHeight >= 1920) {
            paint.setTextSize(50.0F);
        } else if (screenWidth >= 1080 && screenHeight >= 1776) {
            paint.setTextSize(50.0F);
        } else if (screenWidth >= 720 && screenHeight >= 1280) {
            paint.setTextSize(30.0F);
        } else {
            paint.setTextSize(12.0F);
        }

        this.labelOffsets.size();

        try {
            // Loops over the map size, not the labels list. Any exception, such as a missing
            // offset or a valueList shorter than labels, ends the loop quietly and leaves later
            // labels undrawn.
            for (int index = 0; index < this.labelOffsets.size(); ++index) {
                TimeSegment segment = new TimeSegment(this);
                String label = this.labels.get(index);
                segment.label = label;
                int top = this.labelOffsets.get(label);
                segment.start = top;
                // Text x is half the width shifted left by 30, 15 or 4 pixels, depending on screen
                // width.
                int textX = this.viewWidth / 2;
                if (screenWidth >= 1080) {
                    textX -= 30;
                } else if (screenWidth >= 720) {
                    textX -= 15;
                } else {
                    textX -= 4;
                }

                int bottom;
                // Each band runs from this label's offset to the next label's, and the last band
                // ends at viewHeight. Example: height 600 with offsets 20, 220 and 420 gives bands
                // 20 to 220, 220 to 420 and 420 to 600.
                if (index + 1 < this.labelOffsets.size()) {
                    String nextLabel = this.labels.get(index + 1);
                    bottom = this.labelOffsets.get(nextLabel);
                    this.positions.add(bottom);
                    canvas.save();
                } else {
                    bottom = this.viewHeight;
                    this.positions.add(bottom);
                }

                segment.end = bottom;
                // The label is drawn at its band's vertical midpoint, e.g. 20 and 220 give 120.
                int textY = (bottom + top) / 2;
                segment.value = this.valueList.get(index);
                this.segments.add(segment);
                canvas.drawText(label, (float) textX, (float) textY, paint);
                canvas.save();
            }
        } catch (Exception ignored) {
        }

    }

    private void scrollToSegment(TimeSegment segment) {
        int selection = segment.value;
        this.listView.setSelection(selection);
    }

    /**
     * Bounds are inclusive and the scan does not stop early, so a y on a shared edge such as 220
     * picks the later band; returns null when y falls in no band.
     */
    private TimeSegment findSegmentAt(int y) {
        TimeSegment found = null;
        int count = this.segments.size();

        for (int index = 0; index < count; ++index) {
            TimeSegment segment = this.segments.get(index);
            String label = segment.label;
            int start = segment.start;
            int end = segment.end;
            if (y - start >= 0 && end - y >= 0) {
                found = segment;
            }
        }

        return found;
    }

    private void layoutLabels() {
        int width = this.viewWidth;
        int height = this.viewHeight;
        int index = 0;
        int count = this.labels.size();
        if (count > 0) {
            // Integer steps of height/count, each shifted down by a 20 pixel top margin; e.g.
            // height 600 with 3 labels gives offsets 20, 220 and 420.
            int step = height / count;

            while (index < count) {
                String label = this.labels.get(index);
                byte topMargin = 20;
                int stepOffset = step * index;
                int offset = topMargin + stepOffset;
                this.labelOffsets.put(label, offset);
                ++index;
            }
        }

    }

    private void drawBackground(Canvas canvas) {
        int width = this.viewWidth;
        int height = this.viewHeight;
        Paint paint = new Paint(1);
        if (this.pressed) {
            paint.setColor(Color.argb(200, 128, 128, 128));
        } else {
            paint.setColor(0);
        }

        RectF rect = new RectF(0.0F, 0.0F, (float) width, (float) height);
        canvas.drawRoundRect(rect, 30.0F, 30.0F, paint);
        canvas.save();
    }

    private void checkSegments() {
        this.segments.size();
    }

    private void buildValueList() {
        for (int index = 0; index < this.values.length; ++index) {
            int value = this.values[index];
            this.valueList.add(value);
        }

    }

    /**
     * Keeps the given list reference and appends the values to valueList without clearing it, so a
     * second call adds after the earlier values.
     */
    public void setData(List<String> labels, ListView listView, int[] values) {
        this.labels = labels;
        this.listView = listView;
        this.values = values;
        this.buildValueList();
    }

    /**
     * Returning true for every event keeps the later move and up events coming to this view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // A down with no band under it gives null. scrollToSegment then throws, the catch
            // swallows it, and pressed stays false.
            case MotionEvent.ACTION_DOWN:
                int downY = (int) event.getY();
                TimeSegment segment = this.findSegmentAt(downY);

                try {
                    this.activeSegment = segment;
                    this.lastSegment = segment;
                    this.scrollToSegment(segment);
                    this.pressed = true;
                    this.invalidate();
                } catch (Exception ignored) {
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release clears the highlight and redraws with the unpressed colours; the list
                // keeps its scrolled position.
                this.activeSegment = null;
                this.pressed = false;
                this.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) event.getY();
                // dragging above the view counts as the top
                if (moveY < 0) {
                    moveY = 0;
                }

                segment = this.findSegmentAt(moveY);

                try {
                    // Scrolls only when the band under the finger differs from the last one, so
                    // moves within one band repeat no setSelection; a null segment throws into the
                    // catch.
                    if (this.lastSegment == null || segment.label != this.lastSegment.label) {
                        this.activeSegment = segment;
                        this.lastSegment = segment;
                        this.scrollToSegment(segment);
                        this.invalidate();
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Background is drawn first so the labels paint on top of it.
        this.drawBackground(canvas);
        this.drawLabels(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = this.measureDimension(widthMeasureSpec);
        int height = this.measureDimension(heightMeasureSpec);
        this.viewWidth = width;
        this.viewHeight = height;
        this.setMeasuredDimension(width, height);
        // Offsets are computed after the size is stored because they depend on viewHeight.
        this.layoutLabels();
        this.checkSegments();
    }
}
