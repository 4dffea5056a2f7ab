package com.renbevan.renbevan.view.ticket;

import com.renbevan.renbevan.AppTestBase;
import com.renbevan.renbevan.R;
import com.renbevan.renbevan.view.main.MainActivity;

import org.junit.Test;

public class TicketProbeTest extends AppTestBase {
    @Test
    public void probe() {
        MainActivity main = startMain();
        main.findViewById(R.id.main_buttons_btn_confirm_ticket).performClick();
        idle();
        System.out.println("CURRENT " + main.getCurrentFragment());
        System.out.println(texts(main.getCurrentFragment().getView()));
        System.out.println("DIALOG " + dialogText());
    }
}
