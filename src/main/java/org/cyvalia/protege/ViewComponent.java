/*
 * Shows the classes of the loaded ontologies as a compound graph in a radial GL display inside a
 * Protege class view, with combo boxes for the knowledge source, hierarchy rule set, edge rule
 * set, layout and labels, plus a bundling slider. Startup runs initialiseClassView, which builds
 * an OntologyReader, then the widgets, then fills the hierarchy box. Each selection change stores
 * its choice in a field and calls dispatchInitializeVisualization. That call reconfigures the
 * reader, builds the graph from the selected class, creates the display on first use and pushes
 * layout and bundling into the display's configuration. The selected class, rule sets, reasoner
 * name, layout, bundling coefficient, graph and display are fields shared by all these calls.
 */
package org.cyvalia.protege;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.cyvalia.data.CompoundGraph;
import org.cyvalia.data.Configuration;
import org.cyvalia.owlapi.OntologyReader;
import org.cyvalia.owlapi.RuleSetNotSelectedException;
import org.cyvalia.owlapi.Util;
import org.cyvalia.owlapi.access.NotSupportedException;
import org.cyvalia.owlapi.ruleset.edge.EdgeRuleSet;
import org.cyvalia.owlapi.ruleset.hierarchy.HierarchyRuleSet;
import org.cyvalia.vis.gl.GLRadialCompoundGraphDisplay;
import org.cyvalia.vis.gl.GLRadialCompoundGraphDisplay.GraphLayoutOption;
import org.cyvalia.vis.gl.render.GLHierarchicallyBundledEdgeRenderer;
import org.cyvalia.vis.gl.render.GLLabelRenderer;
import org.cyvalia.vis.gl.render.GLLabelRenderer.GLLabelRendererConfiguration.LabelDisplayOption;
import org.protege.editor.owl.model.OWLModelManager;
import org.protege.editor.owl.ui.view.AbstractOWLClassViewComponent;
import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

public class ViewComponent extends AbstractOWLClassViewComponent
								implements ActionListener, ItemListener, ChangeListener
{
	private static final long serialVersionUID = 346225585263535586L;
	
	/**
	 * Combo box entries for the knowledge source; getReasoner compares m_reasonerName against the
	 * asserted one to decide whether to use a reasoner.
	 */
	private static final String REASONER_ASSERTED = "Asserted";
	private static final String REASONER_INFERRED = "Inferred";
	/**
	 * Sentinel meaning no bundling coefficient has come from the slider yet; slider values map
	 * into 0..1, so they never equal -1.
	 */
	private static final int NONE = -1;
	/**
	 * With this false, dispatchInitializeVisualization calls performInitializeVisualization
	 * directly.
	 */
	private static final boolean useThreading = false;
	
	private GLRadialCompoundGraphDisplay m_display;
	private JLabel m_statusLabel;
	private JComboBox m_hierarchyDropdown, m_edgeDropdown,
					  m_reasonerDropdown, m_layoutDropdown, m_labelingDropdown;
	private JSlider m_bundlingSlider;
	
	private OntologyReader m_reader;
	
	private JFrame m_advancedConfigurationFrame;
	private JFrame m_helpFrame;
	
	private OWLClass m_selectedClass;
	private HierarchyRuleSet m_hierarchyRuleSet;
	private EdgeRuleSet m_edgeRuleSet;
	private String m_reasonerName;
	private GraphLayoutOption m_layoutOption;
	/**
	 * Stays NONE until the slider fires a change, and is then applied to every display
	 * configuration built or refreshed afterwards.
	 */
	private double m_bundlingCoefficient = NONE;
	
	private CompoundGraph m_graph;
	
	/*
	 * PROTEGE VIEW INTERFACE
	 */
	
	public void initialiseClassView() throws Exception
	{
		Util.debug("initialiseClassView was called", 3);
		
		// The reader is built before the widgets exist, so m_reasonerName is still null here and
		// getReasoner falls through to the Protege reasoner.
		initializeOntologyReader();
		initializeWidgets();
		// Must run after initializeWidgets, since filling the hierarchy box selects its first
		// entry and cascades into the edge box and the first visualization.
		selectDefaultRuleSets();
	}
	
	protected OWLClass updateView(OWLClass selectedClass)
	{
		Util.debug("updateView called, selectedClass=" + selectedClass, 3);
		// The stored class becomes the root passed to createCompoundGraph, so every later rebuild
		// starts from it.
		m_selectedClass = selectedClass;
		dispatchInitializeVisualization(true);
		return selectedClass;
	}
	
	public void disposeView()
	{
		Util.debug("disposeView was called", 3);
	}
	
	
	/*
	 * EVENT LISTENERS
	 */
    
	/**
	 * Respond to button presses.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Util.debug("Event: ID " + e.getID() + ", source: " + e.getSource(), 4);
		
		try
		{
		    if ("update".equals(e.getActionCommand()))
		    {
		    	// Calls initializeVisualization directly, so the status text is not set; its
		    	// exceptions reach the catch below and appear as a dialog.
		    	initializeVisualization(true);
		    }
		    else if ("advanced".equals(e.getActionCommand()))
		    {
		    	openAdvancedConfigurationFrame();
		    }
		    else if ("help".equals(e.getActionCommand()))
		    {
		    	openHelpFrame();
		    }
		}
		catch (Exception ex)
		{
			handleException(ex);
		}
	}
	
	/**
	 * Respond to selections in combo boxes.
	 */
	public void itemStateChanged(ItemEvent e)
	{
	    // A change of selection fires a DESELECTED event for the old item and a SELECTED event for
	    // the new one; only the second is acted on, so each change is handled once.
	    if(e.getStateChange() != ItemEvent.SELECTED)
	    {
	        return;
	    }
	    
		Util.debug("Item Event: ID " + e.getID() + ", source: " + e.getSource(), 4);
		
		JComboBox source = (JComboBox) e.getSource();
	
		// Sources are told apart by identity with the stored combo boxes; an event from any other
		// combo box is ignored.
		if (source.equals(m_hierarchyDropdown))
		{
			selectHierarchyRuleSet((HierarchyRuleSet) source.getSelectedItem());
		}
		else if (source.equals(m_edgeDropdown))
		{
			selectEdgeRuleSet((EdgeRuleSet) source.getSelectedItem());
		}
		else if (source.equals(m_reasonerDropdown))
		{
			selectReasoner((String) source.getSelectedItem());
		}
		else if (source.equals(m_layoutDropdown))
		{
			selectLayout((GraphLayoutOption) ((OptionItem<?>) source.getSelectedItem()).getOption());
		}
		else if( source.equals( m_labelingDropdown))
		{
			OptionItem<?> option = (OptionItem<?>)source.getSelectedItem();
			Configuration gc = getDisplayConfiguration();
			// Before a display exists there is no configuration, so the label choice is only kept
			// in the combo box.
			if( gc != null)
			{
				((GLLabelRenderer.GLLabelRendererConfiguration)gc.getSubgroup("Labels")).setLabelDisplayOption((LabelDisplayOption)option.getOption());
			}
		}
	}
	
	/**
	 * Respond to movement in the bundling slider.
	 */
	public void stateChanged(ChangeEvent e)
	{
		JSlider source = (JSlider) e.getSource();
		// The float cast prevents integer division; slider value 37 with maximum 100 gives 0.37.
		selectBundlingCoefficient((float) source.getValue() / source.getMaximum());
	}
	
	
	/*
	 * WIDGET SETUP
	 */
	
	/**
	 * Sets up the widgets for the view component, but does not
	 * create the graph display - this is done when actually needed.
	 */
	private void initializeWidgets()
	{
		setLayout(new BorderLayout(6, 6));
		
		// Visualization setup components
		Box visPanel = Box.createHorizontalBox();
		{
			// Reasoner Dropdown
			{
				visPanel.add(new JLabel("Knowledge:"));
				// Adding the first item to an empty JComboBox selects it, so adding Asserted below
				// fires selectReasoner("Asserted") during setup.
				m_reasonerDropdown = new JComboBox();
				m_reasonerDropdown.addItemListener(this);
				m_reasonerDropdown.setActionCommand("reasonerSelected");
				m_reasonerDropdown.setName("Reasoner");
				m_reasonerDropdown.setVisible(true);
				m_reasonerDropdown.setLightWeightPopupEnabled(false);
				m_reasonerDropdown.addItem(REASONER_ASSERTED);
				m_reasonerDropdown.addItem(REASONER_INFERRED);
				visPanel.add(m_reasonerDropdown);
			}
			// Hierarchy Dropdown
			{
				visPanel.add(new JLabel("Hierarchy:"));
				m_hierarchyDropdown = new JComboBox();
				m_hierarchyDropdown.addItemListener(this);
				m_hierarchyDropdown.setActionCommand("hierarchySelected");
				m_hierarchyDropdown.setName("Hierarchy");
				m_hierarchyDropdown.setVisible(true);
				m_hierarchyDropdown.setLightWeightPopupEnabled(false);
				visPanel.add(m_hierarchyDropdown);
			}
			// Adjacency Dropdown
			{
				visPanel.add(new JLabel("Adjacencies:"));
				m_edgeDropdown = new JComboBox();
				m_edgeDropdown.addItemListener(this);
				m_edgeDropdown.setActionCommand("edgeSelected");
				m_edgeDropdown.setName("Edge");
				m_edgeDropdown.setVisible(true);
				m_edgeDropdown.setLightWeightPopupEnabled(false);
				visPanel.add(m_edgeDropdown);
			}
			// Update Button
			{
				JButton updateButton = new JButton();
				updateButton.setText("Update");
				updateButton.setMnemonic(KeyEvent.VK_U);
				updateButton.setActionCommand("update");
				updateButton.addActionListener(this);
				visPanel.add(updateButton);
			}
		}
		add(visPanel, BorderLayout.PAGE_START);
		
		// Lower components
		Box lowerPanel = Box.createHorizontalBox();
		{
			JButton helpButton = new JButton();
			helpButton.setText("Help");
		    helpButton.setMnemonic(KeyEvent.VK_H);
		    helpButton.setActionCommand("help");
		    helpButton.addActionListener(this);
		    lowerPanel.add(helpButton);
			
			// Status text
			{
			    m_statusLabel = new JLabel();
			    setStatus("");
			    lowerPanel.add(m_statusLabel);
			}
			
			lowerPanel.add(Box.createHorizontalGlue());
			{
				Configuration defaultConfiguration;
				
				// Graph Layout option
				{
				    lowerPanel.add(new JLabel("Layout:"));
				    m_layoutDropdown = new JComboBox();
					// Adding the first layout option selects it through the listener, which sets
					// m_layoutOption before any display is built.
					m_layoutDropdown.addItemListener(this);
					m_layoutDropdown.setActionCommand("layoutSelected");
					m_layoutDropdown.setName("layout");
					m_layoutDropdown.setVisible(true);
					m_layoutDropdown.setLightWeightPopupEnabled(false);
					// preset graph layout options
					
					defaultConfiguration = getDefaultConfiguration();
					
					// The layout choices come from the display's default configuration, so the
					// dropdown offers the same options the display accepts.
					for( GraphLayoutOption layoutOption : ((Configuration.ConfigurationEnumItem<GraphLayoutOption>)defaultConfiguration.getItem("Layout")).getItems())
					{
					    m_layoutDropdown.addItem(new OptionItem<GraphLayoutOption>(layoutOption));
					}
					lowerPanel.add(m_layoutDropdown);
				}
				// Label option
				{
				    lowerPanel.add(new JLabel("Labels:"));
				    m_labelingDropdown = new JComboBox();
					m_labelingDropdown.addItemListener(this);
					m_labelingDropdown.setActionCommand("labelingSelected");
					m_labelingDropdown.setName("labeling");
					m_labelingDropdown.setVisible(true);
					m_labelingDropdown.setLightWeightPopupEnabled(false);
					for(LabelDisplayOption labelOption : ((GLLabelRenderer.GLLabelRendererConfiguration)defaultConfiguration.getSubgroup("Labels")).generateLabelDisplayOptions())
					{
						m_labelingDropdown.addItem(new OptionItem<LabelDisplayOption>(labelOption));
					}
					// No display exists yet, so this selection is not applied to any display
					// configuration.
					m_labelingDropdown.setSelectedIndex(3);
					lowerPanel.add(m_labelingDropdown);
				}                
				// Bundling slider
				{
				    lowerPanel.add(new JLabel("Bundling:"));
				    m_bundlingSlider = new JSlider(0, 100);
					m_bundlingSlider.addChangeListener(this);
					m_bundlingSlider.setName("bundling");
					m_bundlingSlider.setVisible(true);
					// The coefficient is scaled to the slider range, e.g. 0.5 gives round(0.5*100)
					// = 50; if that equals the slider's starting value of 50 no change event fires
					// and m_bundlingCoefficient stays NONE.
					m_bundlingSlider.setValue((int)Math.round(getConfigBundlingCoefficient(defaultConfiguration)*m_bundlingSlider.getMaximum()));
					lowerPanel.add(m_bundlingSlider);
				}
			}
			
			// Advanced button
			{
				JButton advancedButton = new JButton();
				advancedButton.setText("Advanced...");
				advancedButton.setMnemonic(KeyEvent.VK_A);
				advancedButton.setActionCommand("advanced");
				advancedButton.addActionListener(this);
				lowerPanel.add(advancedButton);
			}
		}
		add(lowerPanel, BorderLayout.PAGE_END);
		
		Util.debug("Layout initialized", 3);
	}
	
	private Configuration getDefaultConfiguration() {
		return GLRadialCompoundGraphDisplay.createDefaultConfiguration();
	}

	/**
	 * Returns a reasoner for the ontology. This may be an asserted
	 * reasoner (return null) or any reasoner found by Protege.
	 */
	private OWLReasoner getReasoner()
	{
		// Any name other than Asserted, including null before the reasoner box is filled, leads to
		// the Protege reasoner.
		if (REASONER_ASSERTED.equals(m_reasonerName))
		{
			return null;
		}
		else
		{
			return getProtegeReasoner();
		}
	}

	/**
	 * Returns the reasoner, or NULL is no reasoner is active.
	 */
	private OWLReasoner getProtegeReasoner()
	{
		// May return null, and getReasoner passes that on to the reader.
		OWLReasoner reasoner = getOWLModelManager().getReasoner();

		if (reasoner != null)
		{
			String reasonerClassName = reasoner.getClass().getSimpleName();
			Util.debug("Protege advertises reasoner '" + reasonerClassName + "'", 4);
			
			// Matching by simple class name filters out Protege's placeholder reasoner, so callers
			// see null and treat it as no reasoner.
			if (reasonerClassName.equals("NoOpReasoner")) // it is not really a reasoner... we don't want it ...
			{
				Util.debug("I got the NoOpReasoner, so I am not using it...", 3);
				reasoner = null;
			}
		}
		
		return reasoner;
	}
	
	
	/*
	 * RULE SET SELECTION
	 */
	
	private GLRadialCompoundGraphDisplay createDisplay()
	{
		GLRadialCompoundGraphDisplay d = new GLRadialCompoundGraphDisplay();
		Util.debug("Display created", 3);
		return d;
	}
	
	private void populateHierarchyBox()
	{
		// Clearing the box leaves no selection; the first addItem below then selects that entry
		// and fires selectHierarchyRuleSet.
		m_hierarchyDropdown.removeAllItems();
		
		for (HierarchyRuleSet hrs : m_reader.getHierarchyRuleSets())
		{
			m_hierarchyDropdown.addItem(hrs);
		}
	}
	
	private void populateEdgeBox(HierarchyRuleSet hrs)
	{
		// As with the hierarchy box, the first edge rule set added becomes selected and triggers
		// selectEdgeRuleSet, which rebuilds the graph.
		m_edgeDropdown.removeAllItems();
		
		for (EdgeRuleSet ers : hrs.getEdgeRuleSets())
		{
			m_edgeDropdown.addItem(ers);
		}
	}
	
	private void selectHierarchyRuleSet(HierarchyRuleSet hrs)
	{
		// Reselecting the current hierarchy keeps the edge box and its selection unchanged.
		if (hrs.equals(m_hierarchyRuleSet))
		{
			Util.debug("HierarchyRuleSet chosen (" + hrs + ") is same as "
					+ "hierarchyRuleSet already present (" + m_hierarchyRuleSet + ")",
					2);
			return;
		}
		
		Util.debug("HierarchyRuleSet selected: " + hrs, 3);
		m_hierarchyRuleSet = hrs;
		populateEdgeBox(hrs);
	}
	
	private void selectEdgeRuleSet(EdgeRuleSet ers)
	{
		// A null rule set skips this check and clears both rule sets below, so
		// initializeVisualization stops at its null guards.
		if (ers != null && ers.equals(m_edgeRuleSet))
		{
			Util.debug("EdgeRuleSet chosen (" + ers + ") is same as "
					+ "edgeRuleSet already present (" + m_edgeRuleSet + ")",
					2);
			return;
		}
		
		Util.debug("EdgeRuleSet selected: " + ers, 3);
		HierarchyRuleSet hrs = null;
		
		if (ers != null)
		{
			// The hierarchy is taken from the edge rule set itself, so the two stored rule sets
			// always belong together.
			hrs = ers.getHierarchyRuleSet();
		}
		
		m_hierarchyRuleSet = hrs;
		m_edgeRuleSet = ers;
		dispatchInitializeVisualization(true);
	}
	
	private void selectReasoner(String reasonerName)
	{
		// Inferred needs an active reasoner; without one the box is set back to Asserted, which
		// fires another SELECTED event and reenters this method with the asserted name before this
		// call returns.
		if (REASONER_INFERRED.equals(reasonerName) && (getProtegeReasoner() == null))
		{
			showError("To use inferred knowledge, you must first select a reasoner in Protege.");
			m_reasonerDropdown.setSelectedItem(REASONER_ASSERTED);
			return;
		}
		
		m_reasonerName = reasonerName;
		dispatchInitializeVisualization(true);
	}
	
	private void selectLayout( GraphLayoutOption layoutOption)
	{
		m_layoutOption = layoutOption;
		// false keeps an existing graph, so a layout change only reconfigures the display.
		dispatchInitializeVisualization( false);
	}
	
	private void selectBundlingCoefficient(float newValue)
	{
		// Before a display exists the value is only stored; initializeVisualization applies it
		// when it creates the display.
		m_bundlingCoefficient = newValue;
		
		if (m_display != null)
		{
			Configuration gc = m_display.getApplicationConfiguration();
			
			if (m_bundlingCoefficient != NONE)
			{
				setConfigBundlingCoefficient( gc, m_bundlingCoefficient);
			}
		}
	}
	
	private void selectDefaultRuleSets()
	{
		populateHierarchyBox();
	}
	
	
	/*
	 * VISUALIZATION
	 */
	
	private void setStatus(String status)
	{
		// Null or empty text becomes a single space, so the label is never given empty text.
		if (status == null || status.equals(""))
		{
			status = " ";
		}
		
		if (m_statusLabel != null)
		{
			m_statusLabel.setText(status);
		}
	}
	
	/**
	 * Synchronized so that concurrent calls cannot interleave graph building and display setup.
	 */
	private synchronized void initializeVisualization( boolean rebuild)
		throws OWLReasonerException, RuleSetNotSelectedException, NotSupportedException
	{
		Util.debug("initializeVisualization called", 4);
		
		// The guards below let early selection events during setup pass harmlessly; only once
		// reader, hierarchy and edge rule sets exist is a graph built.
		if (m_reader == null)
		{
			Util.debug("No OntologyReader present, cannot create visualization yet",
					   2);
			return;
		}
		
		if (m_hierarchyRuleSet == null)
		{
			Util.debug("No HierarchyRuleSet selected, cannot create visualization yet",
				       2);
			return;
		}
		
		if (m_edgeRuleSet == null)
		{
			Util.debug("No EdgeRuleSet selected, cannot create visualization yet",
				       2);
			return;
		}
		
		boolean hadGraph = (m_graph != null);
		
		// Create the graph
		if( !rebuild &&  hadGraph)
		{
			Util.debug("Skipping graph building: buildGraph is false and an old graph exists", 4);
		}
		else
		{
			Util.debug("Creating graph", 4);
			m_graph = createGraph();
		}
		
		boolean displayCreated = (m_display != null);
		
		// The display is created once and reused; later calls only hand it a new configuration and
		// graph.
		if (!displayCreated)
		{
			Util.debug("Creating new display", 4);
			m_display = createDisplay();
		}
		Configuration gc = m_display.getApplicationConfiguration();
		// Layout and bundling are written on every call, so changes made while a display exists
		// take effect on the next refresh.
		gc.getItem("Layout").setValue(m_layoutOption);
		
		if (m_bundlingCoefficient != NONE)
		{
			setConfigBundlingCoefficient(gc, m_bundlingCoefficient);
		}
		
		Util.debug("Passing graph to display", 4);
		m_display.setGraph(m_graph);
		
		// Only a newly created display is added to the panel, which keeps one display in the
		// center region.
		if (!displayCreated)
		{
			Util.debug("Adding display to panel", 4);
			add(m_display, BorderLayout.CENTER);
		}
		
		Util.debug("Done", 3);
	}
	
	/*
	 * Return the configuration object of the display
	 */
	public Configuration getDisplayConfiguration() {
		// Returns null until the first visualization creates the display.
		Configuration gc = null;
		if( m_display != null) {
			gc = m_display.getApplicationConfiguration();
		}
		return gc;
	}
	
	private void dispatchInitializeVisualization( boolean rebuild)
	{
		if (useThreading)
		{
			// run() is invoked directly rather than start(), so both branches run
			// performInitializeVisualization on the calling thread.
			VisualizationThread thread = new VisualizationThread( rebuild);
			thread.run();
		}
		else
		{
			performInitializeVisualization( rebuild);
		}
	}
	
	private void performInitializeVisualization( boolean rebuild)
	{
		try
		{
		    // The status shows while the graph is built and is cleared only on success; on failure
		    // it keeps the message and an error dialog appears.
		    setStatus("Calculating graph...");
			initializeVisualization( rebuild);
		    setStatus("");
		}
		catch (Exception e)
		{
			handleException(e);
		}
	}
	
	private void handleException(Exception e)
	{
		Util.debug("Exception caught: " + e);
		Util.debug("Stack trace: \n" + Util.printStackTrace(e));
		
		String msg = e.getMessage();
		
		// Exceptions without a message still give a readable dialog, e.g. a NullPointerException
		// becomes "An unexpected error occurred: NullPointerException".
		if (msg == null || "".equals(msg))
		{
			msg = "An unexpected error occurred: " + e.getClass().getSimpleName();
		}
		
		showError(msg);
	}
	
	private void showError(String msg)
	{
		Util.debug("Error message displayed: '" + msg + "'");
		JOptionPane.showMessageDialog(this, msg, "GLOW Error", JOptionPane.ERROR_MESSAGE);
	}
	
	// Combo box entry that shows the wrapped option by its name
	private class OptionItem<T>{
		private T m_option;
		
		public OptionItem(T option){
			m_option = option;
		}
		
		public T getOption(){
			return m_option;
		}
		
		public String toString(){
			// The combo box displays entries through toString, so each entry shows its wrapped
			// option's text while getOption returns the value itself.
			return m_option.toString();
		}
	}
	
	// Runs the visualization setup as a thread
	private class VisualizationThread extends Thread
	{
		/**
		 * Passed through as the rebuild flag of performInitializeVisualization.
		 */
		private boolean m_buildGraph;
		
		public VisualizationThread(boolean buildGraph)
		{
			m_buildGraph = buildGraph;
		}
		public void run()
		{
			performInitializeVisualization( m_buildGraph);
		}
	}
	
	private void initializeOntologyReader()
	{
		OWLModelManager modelManager = getOWLModelManager();
		Set<OWLOntology> ontologies = modelManager.getOntologies();
		OWLOntologyManager ontologyManager = modelManager.getOWLOntologyManager();
		OWLReasoner reasoner = getReasoner();
	
		// The reader starts with the loaded ontologies and the reasoner found at this moment;
		// createGraph later replaces the reasoner on each build.
		m_reader = new OntologyReader(ontologies, ontologyManager, reasoner);
		Util.debug("Ontology reader initialized", 3);
	}
	
	private void openAdvancedConfigurationFrame(){
		JFrame frame = m_advancedConfigurationFrame;
		if( frame == null ){
			// The frame is kept only once a display exists, so it edits that display's configuration.
			frame = new AdvancedConfigurationFrame( getDisplayConfiguration());
			if( m_display != null ){
				m_advancedConfigurationFrame = frame;
			}
		}
		frame.setVisible(true);
	}
	
	private void openHelpFrame() {
	    if( m_helpFrame == null)
	    {
	        // Built on first use and reused afterwards, so reopening shows the same frame.
	        m_helpFrame = new HelpFrame();
	    }
	    m_helpFrame.setVisible(true);
	}
	
	private CompoundGraph createGraph()
		throws OWLReasonerException, RuleSetNotSelectedException, NotSupportedException
	{
		// Configure the existing OntologyReader with the current selections
		Util.debug("Configuring OntologyReader", 2);
		// The reader is reconfigured on every build, so a change between Asserted and Inferred
		// takes effect on the next rebuild.
		m_reader.setReasoner(getOWLModelManager().getOWLOntologyManager(), getReasoner());
		m_reader.setHierarchyRuleSet(m_hierarchyRuleSet);
		m_reader.setEdgeRuleSet(m_edgeRuleSet);
		
		// Generate the tree
		Util.debug("Getting tree from reader, root class = " + m_selectedClass, 2);
		
		return m_reader.createCompoundGraph(m_selectedClass);
	}
	
	private GLHierarchicallyBundledEdgeRenderer.GLBundlingEdgeRendererConfiguration getBundledEdgeRendererConfig( Configuration config)
	{
		// Bundling lives in the "Adjacency edges" subgroup, which is cast to the bundled edge
		// renderer's configuration type; the getter and setter below both go through it.
		return (GLHierarchicallyBundledEdgeRenderer.GLBundlingEdgeRendererConfiguration)config.getSubgroup( "Adjacency edges");
	}
	
	private double getConfigBundlingCoefficient( Configuration config)
	{
		return getBundledEdgeRendererConfig( config).getBundlingCoefficient();
	}
	
	private void setConfigBundlingCoefficient( Configuration config, double bundling)
	{
		getBundledEdgeRendererConfig( config).setBundlingCoefficient( bundling);
	}
}
