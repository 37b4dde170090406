/*
 * Desktop pane that paints an image scaled to fit inside it, keeping the image's aspect ratio and
 * centring it along the axis with spare room.
 */
package control;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JDesktopPane;

public class DesktopPaneWithImage extends JDesktopPane
{
    private final Image image;

    public DesktopPaneWithImage(Image image)
    {
        this.image = image;
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        if (image == null) return;
        int iconWidth   = image.getWidth(this);
        int iconHeight  = image.getHeight(this);
        double iconAspect = (double) iconHeight / iconWidth;
        int w = getWidth();
        int h = getHeight();
        double canvasAspect = (double) h / w;
        int x = 0, y = 0;
        // scale the image to fit while keeping its aspect ratio, centred on the pane
        if (iconAspect < canvasAspect)
        {
            // Example: a 200x100 image (aspect 0.5) in a 400x400 pane (aspect 1.0) is drawn 400
            // wide and 200 high, with y = (400 - 200) / 2 = 100.
            y = h;
            h = (int) (w * iconAspect);
            y = (y-h)/2;
        }
        else
        {
            x = w;
            w = (int) (h / iconAspect);
            x = (x-w)/2;
        }
        g.drawImage(image, x, y, x+w, y+h, 0, 0, iconWidth, iconHeight, null);
    }
}
