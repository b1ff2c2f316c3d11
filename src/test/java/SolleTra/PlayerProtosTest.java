/*
 * Loads the system players, then user .pml files from the working dir's DAT player folder, then
 * imports a file. The pml and sigPlayer helpers build the XML. A sigPlayer naming a signal the
 * sample lacks is not loaded. Files written into the working dir are deleted in finally blocks, so
 * later runs and tests start from the same folders.
 */
package SolleTra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import Files.Source.SourceType;

import apps.CsvView;
import apps.Sample;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerProtosTest
{
    static String pml(String... players)
    {
        return "<players>" + String.join("", players) + "</players>";
    }

    static String sigPlayer(String name, String signal)
    {
        return "<sigPlayer><name>" + name + "</name><signal>" + signal + "</signal></sigPlayer>";
    }

    @Test
    void loadsSystemAndUserPlayersAndImportsTheLastValidOne(@TempDir Path dir) throws Exception
    {
        CsvView csvView = Sample.open();
        PlayerProtos playerProtos = new PlayerProtos(csvView, SourceType.DATCON, csvView.getXmlSignals());
        playerProtos.loadSysProtos();
        assertEquals("Flight Path", playerProtos.getGeoPlayerProto().getName());

        Path userDir = Path.of(csvView.workingDir.getDatPlayerDirName());
        Path volts = Files.writeString(userDir.resolve("Volts.pml"), pml(sigPlayer("inner", "batteryVolts")));
        Path broken = Files.writeString(userDir.resolve("Broken.pml"), pml(sigPlayer("broken", "noSuchSignal")));
        try
        {
            playerProtos.loadUserProtos();
        }
        finally
        {
            Files.delete(volts);
            Files.delete(broken);
        }
        List<String> names = new ArrayList<String>();
        for (SigPlayerProto proto : playerProtos.getSigPlayerProtos())
            names.add(proto.getName());
        // The five system players come first. The user file adds Volts, named after its file
        // rather than its inner name; Broken adds nothing.
        assertEquals(List.of("Position", "Altitude", "Heading", "Magnetometer", "Battery", "Volts"), names);

        Path imported = Files.writeString(dir.resolve("two.pml"),
                pml(sigPlayer("One", "yaw"), sigPlayer("Two", "altitude"), sigPlayer("Three", "none")));
        // importFile keeps the last valid player of the file. Three names no signal, so Two is
        // returned.
        assertEquals("Two", playerProtos.importFile(imported.toString()).getName());
        // A missing file gives null.
        assertNull(playerProtos.importFile(dir.resolve("missing.pml").toString()));

        // a player folder that can't be listed (here a file in its place) gives no user players
        Path p4Dir = csvView.workingDir.getPlayerDir().toPath().resolve("datP4");
        Files.deleteIfExists(p4Dir);
        Files.createFile(p4Dir);
        try
        {
            // A DATCONP4 source looks in the datP4 folder, which here is a file.
            PlayerProtos p4PlayerProtos = new PlayerProtos(csvView, SourceType.DATCONP4, csvView.getXmlSignals());
            p4PlayerProtos.loadUserProtos();
            assertEquals(0, p4PlayerProtos.getSigPlayerProtos().size());
        }
        finally
        {
            Files.delete(p4Dir);
        }
    }
}
