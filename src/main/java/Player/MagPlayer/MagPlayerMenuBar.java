/*
 * Adds a JavaFX toolbar to a MagPlayer with two orange buttons: one copies a snapshot of the
 * player's icoScene to the system clipboard as an image, the other opens a documentation PDF in
 * the desktop browser.
 */
package Player.MagPlayer;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Button;
import javafx.scene.image.WritableImage;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.HBox;

import javax.swing.SwingUtilities;

import src.Files.Log;

public class MagPlayerMenuBar extends HBox
{
	MagPlayer magPlayer=null;

	Button buttonCopyToSystemClipboard = new Button(" Copy To System Clipboard ");
	Button buttonDocumentation = new Button("Documentation");
	public MagPlayerMenuBar(MagPlayer magPlayer)
	{
		this.magPlayer=magPlayer;
		buttonCopyToSystemClipboard.setStyle("-fx-font: 14 arial; -fx-base: ORANGE;");
		buttonCopyToSystemClipboard.setOnAction(new EventHandler<ActionEvent>()
        {
			@Override public void handle(ActionEvent t)
            {
				copyToSystemClipboard();
			}
		});
		
		buttonDocumentation.setStyle("-fx-font: 14 arial; -fx-base: ORANGE;");
		buttonDocumentation.setOnAction(new EventHandler<ActionEvent>()
		{
			@Override public void handle(ActionEvent t)
			{
				// The browser launch goes through AWT's Desktop and is queued on the Swing event
				// thread rather than run inside the JavaFX handler; a bad URI or a failed launch
				// is only logged.
				SwingUtilities.invokeLater(new Runnable() {public void run(){
					URI uri;
					try
					{
						uri = new URI("https://player-docs.example/Doc/MagDataPlayer.pdf");
						Desktop.getDesktop().browse(uri);
					}
					catch (URISyntaxException | IOException e)
					{
						Log.Exception(e);
					}
				}});
			}
		});

		getChildren().addAll(buttonCopyToSystemClipboard,buttonDocumentation);
	}

	/**
	 * Called from the button on the JavaFX thread, which snapshot requires; passing null lets
	 * snapshot create an image sized to the scene.
	 */
	public synchronized void copyToSystemClipboard() 
	{
        WritableImage image = magPlayer.icoScene.snapshot(new SnapshotParameters(), null);
        ClipboardContent cc=new ClipboardContent();
        cc.putImage(image);
        Clipboard.getSystemClipboard().setContent(cc);
	}
}
