/*
 * Shows a fake error dialog with the given message and two buttons; clicking either one switches
 * to a delete sequence that flashes a shaking warning and then clears the screen. The drawing
 * method chooses between dialog and sequence by the isDeleting flag. The dialog drawing stores the
 * button positions that the click handler tests against, so clicks are matched against the layout
 * from the last drawn frame.
 */
package net.mcreator.thewindowsjson.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

public class ScaryErrorScreen extends Screen {
    private final String errorMessage;
    private boolean isDeleting = false;
    private int deleteTimer = 0;
    /**
     * Peak jitter of the delete sequence; it drops by 0.2 per call, reaching roughly zero after 50
     * calls.
     */
    private float shakeIntensity = 10.0f;

    /**
     * Button rectangles: the positions are set while drawing and read on click, and the sizes are
     * fixed.
     */
    private int okX, okY, okW = 60, okH = 20;
    private int closeX, closeY, closeW = 16, closeH = 14;

    public ScaryErrorScreen(String errorMessage) {
        super(Component.m_237113_("Error"));
        this.errorMessage = errorMessage;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {

        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xAA000000);


        if (!isDeleting) {
            renderErrorWindow(guiGraphics, mouseX, mouseY);
        } else {
            renderDeleteSequence(guiGraphics);
            // The timer advances once per call of this method, so the sequence length is counted
            // in calls rather than ticks.
            deleteTimer++;

            // After 81 calls the screen is set to null, which ends the sequence.
            if (deleteTimer > 80) {
                this.f_96541_.m_91152_(null);
            }
        }
    }

    private void renderErrorWindow(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        int boxW = 320;
        int boxH = 160;
        // Dialog is centered: on a 480 by 270 screen it spans x 80 to 400 and y 55 to 215.
        int boxX = (this.f_96543_ - boxW) / 2;
        int boxY = (this.f_96544_ - boxH) / 2;


        guiGraphics.m_280509_(boxX, boxY, boxX + boxW, boxY + boxH, 0xFFC0C0C0);

        guiGraphics.m_280509_(boxX, boxY, boxX + boxW, boxY + 2, 0xFF000000);
        guiGraphics.m_280509_(boxX, boxY + boxH - 2, boxX + boxW, boxY + boxH, 0xFF000000);
        guiGraphics.m_280509_(boxX, boxY, boxX + 2, boxY + boxH, 0xFF000000);
        guiGraphics.m_280509_(boxX + boxW - 2, boxY, boxX + boxW, boxY + boxH, 0xFF000000);

        // Красный заголовок
        guiGraphics.m_280509_(boxX + 3, boxY + 3, boxX + boxW - 3, boxY + 22, 0xFF800000);

        // Кнопка X
        closeX = boxX + boxW - 22;
        // The X button sits 22 in from the right edge and 5 below the top, inside the title bar;
        // keeping it in fields lets a click be tested against the spot last drawn.
        closeY = boxY + 5;
        guiGraphics.m_280509_(closeX, closeY, closeX + closeW, closeY + closeH, 0xFFC0C0C0);
        // Выпуклость кнопки
        guiGraphics.m_280509_(closeX, closeY, closeX + closeW, closeY + 1, 0xFFFFFFFF);
        guiGraphics.m_280509_(closeX, closeY, closeX + 1, closeY + closeH, 0xFFFFFFFF);
        guiGraphics.m_280509_(closeX, closeY + closeH - 1, closeX + closeW, closeY + closeH, 0xFF000000);
        guiGraphics.m_280509_(closeX + closeW - 1, closeY, closeX + closeW, closeY + closeH, 0xFF000000);
        guiGraphics.m_280056_(this.f_96547_, "X", closeX + 4, closeY + 2, 0xFF000000, false);


        float maxTextWidth = boxW - 40;
        float maxTextHeight = boxH - 70;

        float textWidth = this.f_96547_.m_92895_(errorMessage);
        float textHeight = this.f_96547_.f_92713_;

        // The scale fits the text to a 280 by 90 area and is then clamped to 1.5 to 3.0; text 100
        // wide and 9 high gives min(2.8, 10) = 2.8.
        float scaleX = maxTextWidth / textWidth;
        float scaleY = maxTextHeight / textHeight;
        float scale = Math.min(scaleX, scaleY);
        scale = Math.max(scale, 1.5f);
        scale = Math.min(scale, 3.0f);

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);

        float scaledTextWidth = textWidth * scale;
        float scaledTextHeight = textHeight * scale;
        
        // The position is divided by the scale because the scaling is already applied; with the
        // box center at 240 and a scaled width of 280, textX = (240 - 140) / 2.8 ≈ 35.7.
        float textX = (boxX + boxW / 2.0f - scaledTextWidth / 2.0f) / scale;
        // Centered vertically in the 90-high band that starts 25 below the dialog top, just under
        // the title bar.
        float textY = (boxY + 25 + maxTextHeight / 2.0f - scaledTextHeight / 2.0f) / scale;

        guiGraphics.drawString(this.f_96547_, errorMessage, textX, textY, 0xFF000000, false);

        guiGraphics.m_280168_().m_85849_();


        // OK is centered horizontally and starts 35 above the dialog bottom, so its 20-high
        // rectangle ends 15 above it.
        okX = boxX + (boxW - okW) / 2;
        okY = boxY + boxH - 35;
        guiGraphics.m_280509_(okX, okY, okX + okW, okY + okH, 0xFFC0C0C0);
        guiGraphics.m_280509_(okX, okY, okX + okW, okY + 2, 0xFFFFFFFF);
        guiGraphics.m_280509_(okX, okY, okX + 2, okY + okH, 0xFFFFFFFF);
        guiGraphics.m_280509_(okX, okY + okH - 2, okX + okW, okY + okH, 0xFF000000);
        guiGraphics.m_280509_(okX + okW - 2, okY, okX + okW, okY + okH, 0xFF000000);
        guiGraphics.m_280056_(this.f_96547_, "OK", okX + (okW - this.f_96547_.m_92895_("OK")) / 2, okY + 6,
                0xFF000000, false);
    }

    private void renderDeleteSequence(GuiGraphics guiGraphics) {
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF000000);

        float shakeX = (this.f_96541_.f_91073_.f_46441_.m_188501_() - 0.5f) * shakeIntensity;
        float shakeY = (this.f_96541_.f_91073_.f_46441_.m_188501_() - 0.5f) * shakeIntensity;
        
        // Drops only while positive, so after about 50 calls the jitter stops near zero; float
        // steps of 0.2 can leave it slightly above or below zero.
        if (shakeIntensity > 0) shakeIntensity -= 0.2f;

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(shakeX, shakeY, 0);

        String text = "DELETE THE WORLD";
        float scale = 5.0f;
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);
        
        int textWidth = this.f_96547_.m_92895_(text);
        // Centered in the 5x scaled space, where a 480-wide screen counts as 96 units.
        float x = (this.f_96543_ / scale - textWidth) / 2;
        float y = (this.f_96544_ / scale - this.f_96547_.f_92713_) / 2;

        // The text is drawn on 7 of every 10 calls, which makes it flicker.
        if (deleteTimer % 10 < 7) {
            guiGraphics.drawString(this.f_96547_, text, x, y, 0xFFFF0000, false);
        }
        
        guiGraphics.m_280168_().m_85849_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!isDeleting) {

            // Edges are inclusive, so a click on the last row or column still counts; both buttons
            // lead to the same delete sequence.
            if (mouseX >= closeX && mouseX <= closeX + closeW && mouseY >= closeY && mouseY <= closeY + closeH) {
                triggerDelete();
                return true;
            }
            if (mouseX >= okX && mouseX <= okX + okW && mouseY >= okY && mouseY <= okY + okH) {
                triggerDelete();
                return true;
            }
        }
        // Clicks that miss both buttons, and every click during the sequence, fall through to the
        // superclass.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void triggerDelete() {
        isDeleting = true;
        deleteTimer = 0;
        // When no player is set, the sound is skipped and the sequence still starts.
        if (this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_5496_(SoundEvents.f_11894_, 1.0f, 0.1f);
        }
    }

    @Override
    public boolean m_6913_() {
        return false; 
    }
}
