/*
 * Stand-in for the Protege 4.0 host program, doing for this plug-in what Protege does and no more:
 * it loads the ontology file named by the first argument, creates each view that plugin.xml
 * registers, hands it the editor kit, initialises it and shows it in a tab. The top bar gives
 * Protege's two inputs: the reasoner and the selected class.
 */
package org.protege.editor;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.protege.editor.owl.OWLEditorKit;
import org.protege.editor.owl.model.OWLModelManager;
import org.protege.editor.owl.model.inference.HermiTReasoner;
import org.protege.editor.owl.model.inference.NoOpReasoner;
import org.protege.editor.owl.ui.view.AbstractOWLSelectionViewComponent;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLOntology;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Launcher {

	public static void main(String[] args) throws Exception {
		final OWLModelManager modelManager = new OWLModelManager(new File(args[0]).toURI());
		final OWLEditorKit editorKit = new OWLEditorKit(modelManager);
		final List<AbstractOWLSelectionViewComponent> views = new ArrayList<>();
		final JTabbedPane tabs = new JTabbedPane();

		NodeList extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(Launcher.class.getResourceAsStream("/plugin.xml")).getElementsByTagName("extension");
		for (int i = 0; i < extensions.getLength(); i++) {
			Element extension = (Element) extensions.item(i);
			// Protege itself finds view extensions through its OSGi plug-in registry; this stub
			// instead reads the one /plugin.xml on the class path with DOM and builds each view
			// class by reflection through its no-argument constructor.
			if ("org.protege.editor.core.application.ViewComponent".equals(extension.getAttribute("point"))) {
				AbstractOWLSelectionViewComponent view =
					(AbstractOWLSelectionViewComponent) Class.forName(value(extension, "class")).newInstance();
				view.setup(editorKit);
				view.initialise();
				views.add(view);
				tabs.addTab(value(extension, "label"), view);
			}
		}

		final JComboBox<String> reasoners = new JComboBox<>(new String[] { "None", "HermiT" });
		reasoners.addActionListener(e -> {
			try {
				modelManager.setCurrentReasoner(reasoners.getSelectedIndex() == 0 ? new NoOpReasoner() : new HermiTReasoner());
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(tabs, ex.toString());
			}
		});

		TreeMap<String, OWLClass> classes = new TreeMap<>();
		for (OWLOntology ontology : modelManager.getOntologies()) {
			for (OWLClass cls : ontology.getReferencedClasses()) {
				classes.put(cls.toString(), cls);
			}
		}
		OWLClass thing = modelManager.getOWLDataFactory().getOWLThing();
		classes.values().remove(thing);
		final JComboBox<OWLClass> selection = new JComboBox<>(classes.values().toArray(new OWLClass[0]));
		selection.insertItemAt(thing, 0);
		selection.setSelectedIndex(0);
		selection.addActionListener(e ->
			editorKit.getWorkspace().getOWLSelectionModel().setSelectedClass((OWLClass) selection.getSelectedItem()));

		JPanel top = new JPanel();
		top.add(new JLabel("Reasoner:"));
		top.add(reasoners);
		top.add(new JLabel("Selected class:"));
		top.add(selection);
		JFrame frame = new JFrame(args[0]);
		frame.add(top, BorderLayout.NORTH);
		frame.add(tabs, BorderLayout.CENTER);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				for (AbstractOWLSelectionViewComponent view : views) {
					view.disposeView();
				}
			}
		});
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(1100, 800);
		frame.setVisible(true);
	}

	/** The value attribute of the extension's element with that name. */
	private static String value(Element extension, String name) {
		return ((Element) extension.getElementsByTagName(name).item(0)).getAttribute("value");
	}
}
