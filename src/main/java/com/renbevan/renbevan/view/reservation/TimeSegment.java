/*
 * Holds one band of the index bar: its label, its start and end y, and its list position.
 */
package com.renbevan.renbevan.view.reservation;

class TimeSegment {
   String label;
   int start;
   int end;
   int value;
   final TimeBarView owner;

   TimeSegment(TimeBarView owner) {
      this.owner = owner;
   }
}
