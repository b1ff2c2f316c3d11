/*
 * Loads player prototypes from XML .pml files and keeps them in two lists, one for signal players
 * and one for geo players. The source type given to the constructor picks both the fixed system
 * file under defs and the user directory to scan. A caller builds the object, then calls
 * loadSysProtos and/or loadUserProtos, and reads the results through the getters. importFile and
 * addSigPlayerProto add to the same lists later. Each loader makes its own parser, reads the
 * root's sigPlayer and geoPlayer children, and keeps only the prototypes that report themselves
 * valid.
 */
package SolleTra;

import Files.Source.SourceType;

import SolleTra.PlayerProto.pType;

import Signals.XmlSignals;

import apps.CsvView;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

import src.Files.Log;

public class PlayerProtos
{
    /**
     * System prototype files, one per source type; loadSysProtos hands the matching path string to
     * the parser.
     */
    public String       datPlayersFile = "defs/datPlayers.pml";
    public String       datMPPlayersFile = "defs/datMPPlayers.pml";
    public String       datP4PlayersFile = "defs/datP4Players.pml";
    public String       datP4PPlayersFile = "defs/datP4PPlayers.pml";
    public String       datI2PlayersFile = "defs/datI2Players.pml";
    public String       datM100PlayersFile = "defs/datM100Players.pml";
    public String		datM600PlayersFile = "defs/datM600Players.pml";
    public String		datGenericPlayersFile  = "defs/datGenericPlayers.pml";
    public String       txtPlayersFile  = "defs/txtPlayers.pml";
    public String       litchiPlayersFile  = "defs/litchiPlayers.pml";
	public String       fpvPlayersFile  = "defs/fpvPlayers.pml";
	public String       autologicPlayersFile  = "defs/autologicPlayers.pml";
    /**
     * Shared by every loader and by the getters. Nothing in this class clears it, so running a
     * loader again appends entries rather than replacing them.
     */
    LinkedList<SigPlayerProto>  sigPlayerProtos = new LinkedList<SigPlayerProto>(); 
    private  XmlSignals signals;
    LinkedList<GeoPlayerProto>  geoPlayerProtos = new LinkedList<GeoPlayerProto>(); 
    private CsvView  csvView;
    private SourceType srcType; 
    
    public PlayerProtos (CsvView csvView, SourceType srcType, XmlSignals signals)
    {
        this.csvView    = csvView; 
        this.srcType    = srcType; 
        this.signals    = signals; 
    }

    // Builder that does not resolve external entities or load external DTDs
    private static SAXBuilder createBuilder()
    {
        SAXBuilder jdomBuilder = new SAXBuilder();
        jdomBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        jdomBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        jdomBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return jdomBuilder;
    }
   
    /**
     * Reads one user prototype file. The file name must contain ".pml", because the substring call
     * runs before the try; "Flight.pml" gives the name "Flight". If the root has a sigPlayer, only
     * the first one is used and any geoPlayer is ignored. Otherwise only the first geoPlayer is
     * used. An invalid prototype is dropped without a log entry, and parse errors are logged, not
     * thrown.
     */
    public void loadUserProtoFromFile( File pmlFile, pType ptype)
    {
        SAXBuilder jdomBuilder = createBuilder();
        
        String protoName = pmlFile.getName(); 
        int index = protoName.lastIndexOf(".pml");
        protoName = protoName.substring(0,index);
        
        Document jdomDocument = null;
        try 
        {
            jdomDocument = jdomBuilder.build(pmlFile);
            Element rss = jdomDocument.getRootElement();
            List<Element> sigPProtos = rss.getChildren("sigPlayer");
            if (sigPProtos.size() >= 1)
            {
                Element element = sigPProtos.get(0);
                SigPlayerProto sigPlayerProto = new SigPlayerProto(element.getChildren(), signals, ptype);
                sigPlayerProto.setFile(pmlFile);
                sigPlayerProto.setName(protoName);
                if (sigPlayerProto.valid())
                    sigPlayerProtos.add(sigPlayerProto);
                // Returns here so that a file holding a signal player never also adds a geo
                // player.
                return;
            }
            
            List<Element> geoPProtos = rss.getChildren("geoPlayer");
            if (geoPProtos.size() < 1)
                return;
            
            Element element = geoPProtos.get(0);
            GeoPlayerProto geoPlayerProto = new GeoPlayerProto(element.getChildren(), signals);
            geoPlayerProto.setFile(pmlFile);
            geoPlayerProto.setName(protoName);
            if (geoPlayerProto.isValid())
                geoPlayerProtos.add(geoPlayerProto);
            return;
        }

        catch (Exception e)
        {
            Log.Exception(e);
        }
    }
    
    /**
     * Unlike the user loader, this takes every sigPlayer and every geoPlayer in the file and sets
     * no file or name on them. A failure part way through leaves the prototypes already added in
     * the lists.
     */
    private void loadSysProtosFromFile(String pmlFile, pType ptype)
    {
        SAXBuilder jdomBuilder = createBuilder();
        Document jdomDocument = null;
        try 
        {
            jdomDocument = jdomBuilder.build(pmlFile);
            Element rss = jdomDocument.getRootElement();
            List<Element> sigPProtos = rss.getChildren("sigPlayer");
            
            for (int i=0; i< sigPProtos.size(); i++)
            {
                Element element = sigPProtos.get(i);
                SigPlayerProto sigPlayerProto = new SigPlayerProto(element.getChildren(), signals, ptype);
                if (sigPlayerProto.valid())
                    sigPlayerProtos.add(sigPlayerProto);
            }
            List<Element> geoPProtos = rss.getChildren("geoPlayer");
            for (int i=0; i< geoPProtos.size(); i++)
            {
                Element element = geoPProtos.get(i);
                GeoPlayerProto geoPlayerProto = new GeoPlayerProto(element.getChildren(), signals);
                if (geoPlayerProto.isValid())
                    geoPlayerProtos.add(geoPlayerProto);
            }
            return;
        }

        catch (Exception e)
        {
            Log.Exception(e);
        }
   }

    /**
     * Adds every valid prototype in the source and tags signal players as USER. It returns the
     * last valid one added. Geo players are scanned after signal players, so a file holding one
     * valid prototype of each kind returns the geo player. The result is null if nothing is valid
     * or parsing fails early.
     */
    public PlayerProto importFile(String pmlSource)
    {
        SAXBuilder jdomBuilder = createBuilder();
        PlayerProto retv = null;
        
        Document jdomDocument = null;
        try 
        {
            jdomDocument = jdomBuilder.build(pmlSource);
            Element rss = jdomDocument.getRootElement();
            List<Element> sigPProtos = rss.getChildren("sigPlayer");
            
            for (int i=0; i< sigPProtos.size(); i++)
            {
                Element element = sigPProtos.get(i);
                SigPlayerProto sigPlayerProto = new SigPlayerProto(element.getChildren(), signals, PlayerProto.pType.USER);
                if (sigPlayerProto.valid())
                {
                    sigPlayerProtos.add(sigPlayerProto);
                    retv = sigPlayerProto;
                }
            }
            List<Element> geoPProtos = rss.getChildren("geoPlayer");
            for (int i=0; i< geoPProtos.size(); i++)
            {
                Element element = geoPProtos.get(i);
                GeoPlayerProto geoPlayerProto = new GeoPlayerProto(element.getChildren(), signals);
                if (geoPlayerProto.isValid())
                {
                    geoPlayerProtos.add(geoPlayerProto);
                    retv = geoPlayerProto;
                }
            }
            return retv;
        }

        catch (Exception e)
        {
            // Prototypes added before the exception stay in the lists, and the method then falls
            // through to return whatever retv holds.
            Log.Exception(e);
        }
    
        return retv;
    }

    /**
     * Returns the live list, not a copy, so changes the caller makes show up here too.
     */
    public LinkedList<SigPlayerProto> getSigPlayerProtos()
    {
        return sigPlayerProtos;
    }
    public LinkedList<GeoPlayerProto> getGeoPlayerProtos()
    {
        return geoPlayerProtos;
    }

	public void addSigPlayerProto(SigPlayerProto sigPlayerProto) 
	{
		sigPlayerProtos.add(sigPlayerProto);
	}
	
	/**
	 * Matches names without regard to case and returns the first match in list order, or null if
	 * none matches.
	 */
	public SigPlayerProto getSigPlayerProto(String  name)
	{
	    for (int i=0; i< sigPlayerProtos.size(); i++)
	    {
	        SigPlayerProto proto = sigPlayerProtos.get(i);
	        if (proto.getName().equalsIgnoreCase(name))
	            return sigPlayerProtos.get(i);
	    }
	    return null;
	}
	
	/**
	 * 
	 * @return the first geo player
	 */
	public GeoPlayerProto getGeoPlayerProto()
	{
	    // The result depends on load order. System geo players are loaded by loadSysProtos, so if
	    // it runs first they come before user ones.
	    if (geoPlayerProtos != null && geoPlayerProtos.size() > 0)
	        return geoPlayerProtos.get(0);
	    return null;
	}
	
    /**
     * Picks the user player directory for the current source type and loads each .pml file in it
     * as a USER prototype. Both Litchi variants share one directory, as do both Autologic
     * variants.
     */
    public void loadUserProtos()
    {
        String dir = null;
        
        switch (srcType)
        {
            case DATCON:            
                dir = csvView.workingDir.getDatPlayerDirName(); 
                break; 
            case TXTTOLOGCSVTOOL:
                dir = csvView.workingDir.getTxtPlayerDirName(); 
                break;
            case LITCHI_METRIC:
            case LITCHI_IMPERIAL:
                dir = csvView.workingDir.getLitchiPlayerDirName(); 
                break;
            case FPV:
            	dir = csvView.workingDir.getFPVPlayerDirName();
            	break;
            case  AUTOLOGIC_METRIC:
            case  AUTOLOGIC_IMPERIAL:
                dir = csvView.workingDir.getAutologicPlayerDirName(); 
                break;
            case DATCONMP:
            	dir = csvView.workingDir.getDatMPPlayerDirName();
            	break;
            case DATCONP4:
                dir = csvView.workingDir.getDatP4PlayerDirName();
                break;
            case DATCONP4P:
                dir = csvView.workingDir.getDatP4PPlayerDirName();
                break;
            case DATCONI2:
                dir = csvView.workingDir.getDatI2PlayerDirName();
                break;
            case DATCONM100:
                dir = csvView.workingDir.getDatM100PlayerDirName();
                break;
            case DATCONM600:
            	dir = csvView.workingDir.getDatM600PlayerDirName();
            	break;
            case DATGENERIC:
                dir = csvView.workingDir.getDatGenericPlayerDirName();
                break;
        }
        // A source type with no case here leaves dir null, as does a getter that returns null. In
        // both cases nothing is loaded.
        if (dir == null)
        {
            Log.Error("No Players exist for "+srcType);
            return;
        }
            
        File dirFile = new File(dir);       
        File[] dirFiles = dirFile.listFiles();
        // null when the directory is missing or can't be listed
        if (dirFiles != null)
        {
            // File.listFiles gives no fixed order, so the order of prototypes in the lists, and
            // which one getGeoPlayerProto returns, can vary between systems.
            for (File pmlFile: dirFiles)  
            { 
                String path = pmlFile.getAbsolutePath(); 
                // The check is on the full path, so a subdirectory whose name ends in .pml would
                // also reach the user loader. Any other entry, subdirectories included, is only
                // logged and skipped.
                if (path.endsWith(".pml"))
                    loadUserProtoFromFile( pmlFile, pType.USER); 
                else
                    Log.Error("Non .pml file in "+ dir);
            } 
        }
    }
    
    /**
     * Loads the defs file that matches the source type, with every prototype tagged SYSTEM. There
     * is no default branch, so an unlisted source type loads nothing and logs nothing.
     */
    public void loadSysProtos ()
    {
        switch (srcType)
        {
            case DATCON:            
                loadSysProtosFromFile(datPlayersFile, pType.SYSTEM); 
                break; 
            case TXTTOLOGCSVTOOL:
                loadSysProtosFromFile(txtPlayersFile,pType.SYSTEM);   
                break;
            // Metric and imperial Litchi sources share one system file. The same holds for the two
            // Autologic cases below.
            case LITCHI_METRIC:
            case LITCHI_IMPERIAL:
                loadSysProtosFromFile(litchiPlayersFile,pType.SYSTEM);
                break;
            case FPV:
            	 loadSysProtosFromFile(fpvPlayersFile,pType.SYSTEM);
            	 break; 
            case  AUTOLOGIC_METRIC:
            case  AUTOLOGIC_IMPERIAL:
                loadSysProtosFromFile(autologicPlayersFile,pType.SYSTEM);  
                break;
            case DATCONMP: 
            	loadSysProtosFromFile(datMPPlayersFile, pType.SYSTEM);
            	break;
            case DATCONP4:
                loadSysProtosFromFile(datP4PlayersFile, pType.SYSTEM);
                break;
            case DATCONP4P:
                loadSysProtosFromFile(datP4PPlayersFile, pType.SYSTEM);
                break;
            case DATCONI2:
                loadSysProtosFromFile(datI2PlayersFile, pType.SYSTEM);
                break;
            case DATCONM100:
                loadSysProtosFromFile(datM100PlayersFile, pType.SYSTEM);
                break;
            case DATCONM600:
            	loadSysProtosFromFile(datM600PlayersFile, pType.SYSTEM);
            	break;
            case DATGENERIC:
                loadSysProtosFromFile(datGenericPlayersFile, pType.SYSTEM);
                break;
        }
    }
}
