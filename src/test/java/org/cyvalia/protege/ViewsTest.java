/*
 * Loads the sample family ontology afresh before each test and checks the plug-in's three views,
 * the OntologyReader and the hierarchy providers against fixed results. The graph view test drives
 * Swing controls that it finds by component name, button text or class name, and reads the
 * display's private graph by reflection. The reader tests build compound graphs first without and
 * then with HermiT. The hierarchy tests walk providers down from their first root by child names.
 * Collections are compared as sorted strings, so set iteration order cannot change the outcome.
 */
package org.cyvalia.protege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JSpinner;

import org.cyvalia.data.CompoundGraph;
import org.cyvalia.data.Configuration;
import org.cyvalia.owlapi.OntologyReader;
import org.cyvalia.owlapi.RuleSetNotSelectedException;
import org.cyvalia.owlapi.access.NotSupportedException;
import org.cyvalia.owlapi.data.Node;
import org.cyvalia.vis.gl.GLRadialCompoundGraphDisplay;
import org.cyvalia.vis.gl.GLRadialCompoundGraphDisplay.GraphLayoutOption;
import org.cyvalia.vis.gl.render.GLHierarchicallyBundledEdgeRenderer.GLBundlingEdgeRendererConfiguration;
import org.cyvalia.vis.gl.render.GLLabelRenderer.GLLabelRendererConfiguration;
import org.cyvalia.vis.gl.render.GLLabelRenderer.GLLabelRendererConfiguration.LabelDisplayOption;
import org.junit.Before;
import org.junit.Test;
import org.protege.editor.owl.OWLEditorKit;
import org.protege.editor.owl.model.OWLModelManager;
import org.protege.editor.owl.model.hierarchy.OWLObjectHierarchyProvider;
import org.protege.editor.owl.model.inference.HermiTReasoner;
import org.protege.editor.owl.model.inference.NoOpReasoner;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLEntity;
import org.semanticweb.owl.model.OWLObject;

/** The three views, and the reader, rule sets and providers they join, on the sample ontology. */
public class ViewsTest {

	OWLModelManager m_model;
	OWLEditorKit m_editorKit;
	OntologyReader m_reader;

	/**
	 * JUnit calls this before every test, so a reasoner set or a listener added in one test stays
	 * with a model manager that the next test no longer uses; each test starts from a new model
	 * manager, which this stub creates with the no-op reasoner.
	 */
	@Before
	public void load() throws Exception {
		m_model = new OWLModelManager(new File("sample/family.owl").toURI());
		m_editorKit = new OWLEditorKit(m_model);
		m_reader = new OntologyReader(m_model.getOntologies(), m_model.getOWLOntologyManager(), null);
	}

	/** The component with the name, button text or class name. */
	static Component find(Container container, String key) {
		// Searches depth first and returns the first match, checking each component before its
		// descendants, so when two components share a key the one met first in that order wins;
		// null means nothing matched.
		for (Component component : container.getComponents()) {
			if (key.equals(component.getName()) || key.equals(component.getClass().getSimpleName())
					|| component instanceof AbstractButton && key.equals(((AbstractButton) component).getText())) {
				return component;
			}
			// Only containers are searched further; every Swing component is a Container, so this
			// reaches the whole tree, and a Window also works as the starting point.
			Component found = component instanceof Container ? find((Container) component, key) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static String edges(CompoundGraph graph) {
		// Each adjacency becomes one "from>to" string built from the nodes' toString values; the
		// TreeSet sorts these and drops repeats, giving for instance "[alice>bob, carol>rex]"
		// whatever order the graph lists its nodes in.
		TreeSet<String> edges = new TreeSet<>();
		for (Node from : graph.getNodes()) {
			for (Node to : graph.getAdjacentNodes(from)) {
				edges.add(from + ">" + to);
			}
		}
		return edges.toString();
	}

	/**
	 * Returns the first node whose label equals the name, or null if no node has that label.
	 */
	static Node node(CompoundGraph graph, String name) {
		for (Node node : graph.getNodes()) {
			if (node.toString().equals(name)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Checks that the graph view shows a graph of the ontology and that each of its controls
	 * changes either the displayed graph or the shared display configuration.
	 */
	@Test
	public void graphViewDrawsAndItsControlsReachTheDisplay() throws Exception {
		ViewComponent view = new ViewComponent();
		view.setup(m_editorKit);
		view.initialise();
		Component display = find(view, "GLRadialCompoundGraphDisplay");
		// The field is read again after every action rather than once, so that a graph the view
		// puts in place of the old one is what gets checked.
		Field graph = GLRadialCompoundGraphDisplay.class.getDeclaredField("m_graph");
		graph.setAccessible(true);
		assertEquals("[alice>bob, carol>rex]", edges((CompoundGraph) graph.get(display)));
		((JComboBox<?>) find(view, "Edge")).setSelectedIndex(1);
		String edges = edges((CompoundGraph) graph.get(display));
		// The edge combo's second entry is expected to switch to other edges; the regex accepts
		// either Employee or Student as WorkingStudent's target, and the actual string is passed
		// as the message so that a failure shows it.
		assertEquals(edges, true, edges.matches("\\[WorkingStudent>(Employee|Student), carol>WorkingStudent\\]"));
		OWLClass person = (OWLClass) node((CompoundGraph) graph.get(display), "Person").getContent();
		// Selecting Person in the workspace's selection model is expected to rebuild the graph
		// with Person as its root.
		m_editorKit.getWorkspace().getOWLSelectionModel().setSelectedClass(person);
		assertEquals("Person", ((CompoundGraph) graph.get(display)).getRoot().toString());

		Configuration configuration = view.getDisplayConfiguration();
		((JComboBox<?>) find(view, "layout")).setSelectedIndex(1);
		assertEquals(GraphLayoutOption.LEAVES_ON_OUTER_RING, configuration.getItem("Layout").getValue());
		((JComboBox<?>) find(view, "labeling")).setSelectedIndex(1);
		assertEquals(LabelDisplayOption.LEAVES,
			((GLLabelRendererConfiguration) configuration.getSubgroup("Labels")).getLabelDisplayOption());
		((JSlider) find(view, "bundling")).setValue(30);
		GLBundlingEdgeRendererConfiguration bundling =
			(GLBundlingEdgeRendererConfiguration) configuration.getSubgroup("Adjacency edges");
		assertEquals(0.3, bundling.getBundlingCoefficient(), 1e-6);

		((AbstractButton) find(view, "Advanced...")).doClick();
		((AbstractButton) find(view, "Help")).doClick();
		// Counts every visible window: the two button clicks are expected to leave exactly two
		// windows open, the advanced configuration frame and the help window.
		int frames = 0;
		for (Window window : Window.getWindows()) {
			if (window instanceof AdvancedConfigurationFrame && window.isVisible()) {
				((JSpinner) find(window, "JSpinner")).setValue(0.6);
			}
			frames += window.isVisible() ? 1 : 0;
		}
		assertEquals(2, frames);
		assertEquals(0.6, bundling.getBundlingCoefficient(), 1e-6);
	}

	/**
	 * Contrasts the asserted and the inferred compound graph on the class Parent: without a
	 * reasoner it hangs under Thing with no children, and with HermiT it moves under Person and
	 * gains alice.
	 */
	@Test
	public void assertedAndInferredGraphsDifferOnTheDefinedClass() throws Exception {
		// An edge rule set has to be chosen first, because graphNeedsAnEdgeRuleSet shows that
		// createCompoundGraph throws RuleSetNotSelectedException without one; here the first edge
		// rule set of the current hierarchy rule set is taken.
		m_reader.setEdgeRuleSet(m_reader.getCurrentHierarchyRuleSet().getEdgeRuleSets().get(0));
		CompoundGraph asserted = m_reader.createCompoundGraph(null);
		assertEquals("Thing", asserted.getParent(node(asserted, "Parent")).toString());
		assertEquals("[]", asserted.getChildren(node(asserted, "Parent")).toString());

		HermiTReasoner hermit = new HermiTReasoner();
		// setReasoner is followed by loadOntology before the second graph is built.
		m_reader.setReasoner(m_model.getOWLOntologyManager(), hermit);
		m_reader.loadOntology();
		CompoundGraph inferred = m_reader.createCompoundGraph(null);
		assertEquals("Person", inferred.getParent(node(inferred, "Parent")).toString());
		assertEquals("[alice]", inferred.getChildren(node(inferred, "Parent")).toString());
		// unloadOntology is expected to release the reasoner, so HermiT is no longer classified
		// afterwards.
		m_reader.unloadOntology();
		assertFalse(hermit.isClassified());
	}

	@Test(expected = RuleSetNotSelectedException.class)
	public void graphNeedsAnEdgeRuleSet() throws Exception {
		m_reader.createCompoundGraph(null);
	}

	@Test(expected = NotSupportedException.class)
	public void nodeFinderRefusesNodesOfOtherKinds() throws Exception {
		// A Node that wraps an ontology, rather than a class, must be refused by the first node
		// finder with NotSupportedException.
		Node ontology = new Node(m_model.getOntologies().iterator().next());
		m_reader.getCurrentHierarchyRuleSet().getNodeFinders().get(0).getChildNodes(ontology);
	}

	static String names(Collection<?> objects) {
		TreeSet<String> names = new TreeSet<>();
		for (Object object : objects) {
			names.add(object.toString());
		}
		return names.toString();
	}

	/**
	 * Throws instead of returning null, so a missing child fails at the step that looked for it,
	 * with the name and the parent in the message.
	 */
	static <N> N child(OWLObjectHierarchyProvider<N> provider, N parent, String name) {
		for (N child : provider.getChildren(parent)) {
			if (child.toString().equals(name)) {
				return child;
			}
		}
		throw new AssertionError(name + " is not a child of " + parent);
	}

	/**
	 * The subclass-and-type view mixes entries of both kinds: under Thing it is expected to list
	 * Parent, Person and rex, and under Woman it is expected to list alice and carol.
	 */
	@Test
	public void subclassTypeViewShowsClassesAndIndividualsUnderThing() throws Exception {
		HierarchyBrowserViewComponent view = new HierarchyBrowserViewComponent();
		view.setup(m_editorKit);
		view.initialise();
		OWLObjectHierarchyProvider<OWLObject> provider = view.getHierarchyProvider();
		OWLObject thing = provider.getRoots().iterator().next();
		assertEquals("[Parent, Person, rex]", names(provider.getChildren(thing)));
		OWLObject person = child(provider, thing, "Person");
		assertEquals("[Employee, Man, Student, Woman]", names(provider.getChildren(person)));
		assertEquals("[alice, carol]", names(provider.getChildren(child(provider, person, "Woman"))));
		view.disposeView();
	}

	@Test
	public void hierarchyProviderJoinsAssertedClassesAndIndividualsAndHearsReasonerChanges() throws Exception {
		// The provider is built from the model manager and the ontology manager; carol is reached
		// through Person, Student and WorkingStudent, and is expected to report both Woman and
		// WorkingStudent as parents, with three paths up to the root.
		HierarchyProvider provider = new HierarchyProvider(m_model, m_model.getOWLOntologyManager());
		OWLObject thing = provider.getRoots().iterator().next();
		assertEquals("[Parent, Person, rex]", names(provider.getChildren(thing)));
		OWLObject student = child(provider, child(provider, thing, "Person"), "Student");
		OWLObject carol = child(provider, child(provider, student, "WorkingStudent"), "carol");
		assertEquals("[Woman, WorkingStudent]", names(provider.getParents(carol)));
		assertEquals(3, provider.getPathsToRoot(carol).size());

		// A one-element array lets the lambdas count notifications, since lambdas can only capture
		// effectively final variables.
		final int[] changes = new int[1];
		provider.addListener(() -> changes[0]++);
		// Setting a reasoner on the model manager is expected to reach the provider as exactly one
		// change.
		m_model.setCurrentReasoner(new NoOpReasoner());
		assertEquals(1, changes[0]);
		// After dispose, even a listener added afterwards must hear nothing, so the count stays at
		// 1.
		provider.dispose();
		provider.addListener(() -> changes[0]++);
		m_model.setCurrentReasoner(new NoOpReasoner());
		assertEquals(1, changes[0]);
	}

	@Test
	public void inferredViewTakesChildrenFromTheReasoner() throws Exception {
		// The inferred view starts with the no-op reasoner, under which Thing is expected to have
		// no children at all; once HermiT is current, Person is expected to gain Parent beside the
		// four classes that the asserted view lists.
		HierarchyBrowserComponent view = new HierarchyBrowserComponent();
		view.setup(m_editorKit);
		view.initialise();
		OWLObjectHierarchyProvider<OWLEntity> provider = view.getHierarchyProvider();
		OWLEntity thing = provider.getRoots().iterator().next();
		assertEquals("[]", names(provider.getChildren(thing)));

		m_model.setCurrentReasoner(new HermiTReasoner());
		OWLEntity person = child(provider, thing, "Person");
		assertEquals("[Employee, Man, Parent, Student, Woman]", names(provider.getChildren(person)));
	}
}
