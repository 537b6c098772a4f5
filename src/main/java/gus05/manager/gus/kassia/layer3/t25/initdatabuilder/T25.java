/*
 * Builds named data objects (lists, sets, property maps and trees) from a data ID of the form
 * "type#sourceName" and stores them in the pool maps. give receives the ID, findSource resolves
 * the source name through the pool's data source finder, and buildData picks a builder by the type
 * and by the source's runtime class. File sources yield the _p or _ps wrappers, whose modified
 * calls persist before sending the event; other sources yield _n wrappers that only send events.
 * initDataBuilder must run first so that the pool holds this builder.
 */
package gus05.manager.gus.kassia.layer3.t25.initdatabuilder;

import gus05.framework.features.Give;
import gus05.framework.features.Provide;
import gus05.framework.features.Retrieve;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.tree.TreeModel;

/** data builder */
public class T25 
					extends KS3_data
					implements Give {

	/**
	 * Registers the pool map key "app.datasourcemap" and publishes one T25 instance as
	 * "app.databuilder"; other code reaches buildData only through give on that instance.
	 */
	public static void initDataBuilder() throws Exception {
		putPoolMap ( "app.datasourcemap" );
		putPool    ( "app.databuilder", new T25() );
	}
	
	/**
	 * The object must be a String data ID; anything else fails with a ClassCastException.
	 */
	public void give(Object obj) throws Exception {
		buildData( (String)obj );
	}
	
	private void buildData(String id) throws Exception {
		// The split uses a limit of 2, so only the first '#' separates: "data.map#conf#a" gives
		// type "data.map" and source name "conf#a". An ID without '#' is rejected before any
		// lookup.
		if ( !id.contains( "#" ) ) throw new Exception( "Invalid dataID: [" +id +"]" );
		final String[] n = id.split( "#", 2 );
		final String type = n[0];
		final String sourceName = n[1];
		final Object src = findSource ( sourceName );
		// The source is recorded under the full ID only when one was found, while the built data
		// is always recorded, including data built from a null source.
		if ( src != null ) registerSource ( id, src );
		final Object data = buildData ( id, type, src );
		registerData ( id, data );
	}
	
	/**
	 * Fails when the pool offers no finder; a finder that returns null makes the plain types build
	 * empty data and the secured types throw.
	 */
	private Object findSource(String sourceName) throws Exception {
		final Retrieve r = dataSourceFinder();
		if ( r == null ) throw new Exception ( "Data source finder not available inside pool" );
		return r.retrieve ( sourceName );
	}

	/**
	 * Types are matched exactly and case-sensitively; an unknown type throws before anything is
	 * registered.
	 */
	private Object buildData(String id, String type, final Object src) throws Exception {
		if      ( type.equals( "data.list" ) )          return buildList ( id, src );
		else if ( type.equals( "data.set" ) )           return buildSet ( id, src );
		else if ( type.equals( "data.map" ) )           return buildMap ( id, src );
		else if ( type.equals( "data.tree" ) )          return buildTree ( id, src );
		else if ( type.equals( "data.list.secured" ) )  return buildListSecured ( id, src );
		else if ( type.equals( "data.set.secured" ) )   return buildSetSecured ( id, src );
		else if ( type.equals( "data.map.secured" ) )   return buildMapSecured ( id, src );
		else if ( type.equals( "data.tree.secured" ) )  return buildTreeSecured ( id, src );
		else    throw new Exception ( "Unknown data type: [" +type +"]" );
	}

	private void registerSource( final String id, final Object src ) {
		map_dataSource().put ( id, src );
	}
	
	private void registerData( final String id, final Object data ) {
		map_dataObject().put ( id, data );
	}
	
	/**
	 * File is the only source wrapped in List1_p, so only lists read from a file persist on
	 * change. A Provide result is returned as provided, cast to List, without an id wrapper, so it
	 * raises no events from this class.
	 */
	private List buildList(final String id, final Object src ) throws Exception {
		if      ( src == null )             return new List1_n ( id, new ArrayList() );
		else if ( src instanceof URL )      return new List1_n ( id, list_U( (URL)src ) );
		else if ( src instanceof File )     return new List1_p ( id, list_U( (File)src ) );
		else if ( src instanceof InputStream )  return new List1_n ( id, list_U( text( (InputStream)src ) ) );
		else if ( src instanceof String )   return new List1_n ( id, list_U( (String)src ) );
		else if ( src instanceof List )     return new List1_n ( id, (List)src );
		else if ( src instanceof Provide )  return (List)((Provide)src).provide();
		else throw new Exception ( "Invalid source for list: [" +src.getClass().getName() +"]" );
	}

	/**
	 * Same rules as buildList: null gives an empty HashSet, File gives the persisting Set1_p, and
	 * a Provide result is returned unwrapped.
	 */
	private Set buildSet(final String id, final Object src ) throws Exception {
		if      ( src == null )             return new Set1_n ( id, new HashSet() );
		else if ( src instanceof URL )      return new Set1_n ( id, set_U( (URL)src ) );
		else if ( src instanceof File )     return new Set1_p ( id, set_U( (File)src ) );
		else if ( src instanceof InputStream )  return new Set1_n ( id, set_U( text( (InputStream)src ) ) );
		else if ( src instanceof String )   return new Set1_n ( id, set_U( (String)src ) );
		else if ( src instanceof Set )      return new Set1_n ( id, (Set)src );
		else if ( src instanceof Provide )  return (Set)((Provide)src).provide();
		else throw new Exception ( "Invalid source for set: ["
				                   +src.getClass().getName() +"]" );
	}

	/**
	 * Maps are backed by Properties; unlike lists and sets, a String source is not accepted and
	 * falls through to the exception.
	 */
	private Map buildMap(final String id, final Object src ) throws Exception {
		if      ( src == null )             return new Map1_n ( id, new Properties() );
		else if ( src instanceof URL )      return new Map1_n ( id, prop( (URL)src ) );
		else if ( src instanceof File )     return new Map1_p ( id, prop( (File)src ) );
		else if ( src instanceof InputStream )  return new Map1_n ( id, prop( (InputStream)src ) );
		else if ( src instanceof Properties ) return new Map1_n ( id, (Properties)src );
		else if ( src instanceof Provide )  return (Map)((Provide)src).provide();
		else throw new Exception ( "Invalid source for map: [" +src.getClass().getName() +"]" );
	}

	/**
	 * A null source builds a tree from empty text, which Tree1 turns into a single "<>" root; URL
	 * and File text go through text_U, while stream and String text go through decodeU.
	 */
	private TreeModel buildTree(final String id, final Object src ) throws Exception {
		if      ( src == null )         return new Tree1_n ( id, "" );
		else if ( src instanceof URL )  return new Tree1_n ( id, text_U( (URL)src ) );
		else if ( src instanceof File ) return new Tree1_p ( id, text_U( (File)src ) );
		else if ( src instanceof InputStream ) return new Tree1_n ( id, decodeU( text( (InputStream)src ) ) );
		else if ( src instanceof String ) return new Tree1_n ( id, decodeU( (String)src ) );
		else if ( src instanceof Provide ) return (TreeModel)((Provide)src).provide();
		else throw new Exception ( "Invalid source for treeModel: [" +src.getClass().getName() +"]" );
	}

	/**
	 * Null reaches the else branch because instanceof is false for null; the message then shows
	 * "null" rather than calling getClass.
	 */
	private Object buildListSecured(final String id, final Object src ) throws Exception {
		if      ( src instanceof File ) return new List1_ps ( id, list_US( (File)src ) );
		else throw new Exception ( "Invalid source for secured list: [" +(src == null ? null : src.getClass().getName()) +"]" );
	}

	private Object buildSetSecured(final String id, final Object src ) throws Exception {
		if      ( src instanceof File ) return new Set1_ps ( id, set_US( (File)src ) );
		else throw new Exception ( "Invalid source for secured set: [" +(src == null ? null : src.getClass().getName()) +"]" );
	}

	private Object buildMapSecured(final String id, final Object src ) throws Exception {
		if      ( src instanceof File ) return new Map1_ps ( id, prop_S( (File)src ) );
		else throw new Exception ( "Invalid source for secured map: [" +(src == null ? null : src.getClass().getName()) +"]" );
	}

	private Object buildTreeSecured(final String id, final Object src ) throws Exception {
		if      ( src instanceof File ) return new Tree1_ps ( id, text_US( (File)src ) );
		else throw new Exception ( "Invalid source for secured treeModel: [" +(src == null ? null : src.getClass().getName()) +"]" );
	}

	/**
	 * With no persistence service nothing happens; its failures are logged through err and
	 * swallowed, so the calling modified still goes on to send the event.
	 */
	private void persist(String id) {
		try {
			final Give g = dataPersistence();
			if ( g != null ) g.give ( id );
		} catch(Exception e) {
			err ( this, "persist(String)", e );
		}
	}

	/**
	 * Non-persisting wrapper: save does nothing and a modification only notifies listeners.
	 */
	private class List1_n 
	extends List1 
	{
		public List1_n(String id,List list) {
			super(id,list);
		}
		protected void save(Object obj) throws Exception {
		}
		protected void modified(String eventID) {
			send ( this, eventID );
		}
	}
	private class List1_p 
	extends List1_n 
	{
		public List1_p(String id,List list) {
			super(id,list);
		}
		/**
		 * persist runs before send, so the stored copy is requested before listeners react.
		 */
		protected void modified(String eventID) {
			persist ( id );
			send ( this, eventID );
		}
		/**
		 * Writes the inherited list to the destination, which must be a File; synchronized on this
		 * wrapper so two saves of the same list do not interleave.
		 */
		protected synchronized void save(Object obj) throws Exception {
			writeList_U ( (File)obj, list );
		}
	}
	/**
	 * Keeps the persist-then-send behaviour of List1_p and only changes the write call to
	 * writeList_US.
	 */
	private class List1_ps 
	extends List1_p 
	{
		public List1_ps(String id,List list) {
			super(id,list);
		}
		protected synchronized void save(Object obj) throws Exception {
			writeList_US ( (File)obj, list );
		}
	}
	
	private class Set1_n 
	extends Set1 
	{
		public Set1_n(String id,Set set) {
			super(id,set);
		}
		protected void save(Object obj) throws Exception {
		}
		protected void modified(String eventID) {
			send ( this, eventID );
		}
	}
	/**
	 * Set counterpart of List1_p: persists by ID, then sends the event.
	 */
	private class Set1_p 
	extends Set1_n 
	{
		public Set1_p(String id,Set set) {
			super(id,set);
		}
		protected void modified(String eventID) {
			persist ( id );
			send ( this, eventID );
		}
		protected synchronized void save(Object obj) throws Exception {
			writeSet_U ( (File)obj, set );
		}
	}
	private class Set1_ps 
	extends Set1_p 
	{
		public Set1_ps(String id,Set set) {
			super(id,set);
		}
		protected synchronized void save(Object obj) throws Exception {
			writeSet_US ( (File)obj, set );
		}
	}
	
	private class Map1_n 
	extends Map1 
	{
		public Map1_n(String id,Properties prop) {
			super(id,prop);
		}
		protected void save(Object obj) throws Exception {
		}
		protected void modified(String eventID) {
			send ( this, eventID );
		}
	}
	/**
	 * Map counterpart of List1_p; save writes the inherited Properties with writeProp.
	 */
	private class Map1_p 
	extends Map1_n 
	{
		public Map1_p(String id,Properties prop) {
			super(id,prop);
		}
		protected void modified(String eventID) {
			persist ( id );
			send ( this, eventID );
		}
		protected synchronized void save(Object obj) throws Exception {
			writeProp ( (File)obj, prop );
		}
	}
	private class Map1_ps 
	extends Map1_p 
	{
		public Map1_ps(String id,Properties prop) {
			super(id,prop);
		}
		protected synchronized void save(Object obj) throws Exception {
			writeProp_S ( (File)obj, prop );
		}
	}
	
	/**
	 * modified uses Tree1.send, which passes the model itself as event source through its support
	 * object.
	 */
	public class Tree1_n 
	extends Tree1 
	{
		public Tree1_n(String id, String value) throws Exception {
			super ( id, value );
		}
		protected void save(Object obj) throws Exception {
		}
		protected void modified(String eventID) {
			send ( eventID );
		}
	}
	public class Tree1_p 
	extends Tree1_n 
	{
		public Tree1_p(String id, String value) throws Exception {
			super ( id, value );
		}
		protected void modified(String eventID) {
			persist ( id );
			send ( eventID );
		}
		/**
		 * Writes the tab-indented text from printTree to the stream opened by printStreamU, then
		 * closes it.
		 */
		protected void save(Object obj) throws Exception {
			final PrintStream out = printStreamU ( (File)obj );
			printTree ( out );
			out.close();
		}
	}
	/**
	 * Differs from Tree1_p only in opening the stream with printStreamUS.
	 */
	public class Tree1_ps 
	extends Tree1_p 
	{
		public Tree1_ps(String id, String value) throws Exception {
			super ( id, value );
		}
		protected void save(Object obj) throws Exception {
			final PrintStream out = printStreamUS ( (File)obj );
			printTree ( out );
			out.close();
		}
	}
}
