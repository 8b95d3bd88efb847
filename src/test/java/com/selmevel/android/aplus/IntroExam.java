// Generator of the intro exam shipped as src/main/assets/intro.vce (run main to write it again).
package com.selmevel.android.aplus;

import static com.selmevel.android.richtext.VceWriter.body;
import static com.selmevel.android.richtext.VceWriter.text;

import com.selmevel.android.richtext.RichTextWriter;
import com.selmevel.android.richtext.VceWriter;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * One exam of nine questions, one of each type (0, 1, 2, 3, 4, 5, 7, 8, 9), about using the app.
 * Run from the project root: mvn -q test-compile, then
 * java -cp target/test-classes:target/classes com.selmevel.android.aplus.IntroExam
 * (or mvn test -Dtest=IntroExamTest -Dintro.write=true).
 */
public final class IntroExam {

	static final String ASSET = "src/main/assets/intro.vce";

	public static void main(String[] args) throws IOException {
		// A path given as the first argument replaces the default asset path.
		OutputStream out = new FileOutputStream(args.length > 0 ? args[0] : ASSET);
		out.write(bytes());
		out.close();
	}

	/** The whole file, body deflated. */
	static byte[] bytes() throws IOException {
		// The meta values line up with the header fields ScanImage.read takes in turn: code, name,
		// version, a 30-minute limit, a pass mark of 700 out of 1000 (70%), not landscape, and an
		// empty password, so hasExtraData is false.
		VceWriter w = new VceWriter(false)
				.meta("INTRO", "Introduction to A+ Exam Practice", "1.0", 30, 700, false, "",
						new RichTextWriter().text("A short tour of the app: one question of each kind,",
								"each answered by what the app itself does.").bytes())
				.sections("The main screen", "Question kinds")
				.exam("Introduction");
		// The boolean before each option text marks that option as right; here only the first one
		// is, while the next question marks two for its "Choose two".
		w.question(0, 1, text("Where does an exam file you open appear?"),
				text("Every file you open is added to the Exam files tab, where it stays until you delete it."),
				VceWriter.choices("", new byte[0],
						true, text("On the Exam files tab"),
						false, text("Only on the History tab"),
						false, text("Nowhere: it must be opened again each time")));
		w.question(1, 1, text("Which of these does a row's menu on the Exam files tab offer? (Choose two.)"),
				text("Tap a file's row for its menu: open, add to a group, delete, move up and move down."),
				VceWriter.choices("", new byte[0],
						true, text("Add the file to a group"),
						true, text("Move the file up or down"),
						false, text("Edit the questions of the file")));
		// select and place: two labels on the left, two boxes on the right
		w.question(2, 2, text("Drag each tab name onto the box that says what the tab lists."),
				text("History lists finished runs; Saved states lists runs you can resume."),
				body(png(placeImage()), new byte[0], false, 4,
						20, 40, 150, 40, true, 1, -1,
						20, 120, 150, 40, true, 1, -1,
						250, 40, 150, 40, false, 1, 0,
						250, 120, 150, 40, false, 1, 1));
		// point and shoot: the Take button of a start screen
		w.question(3, 2, text("Tap the button that starts a run on the start screen."),
				text("The start screen shows the file's details; its Take button starts the run."),
				body(png(pointImage()), new byte[0], 150, 110, 120, 40));
		// tree: Main menu > Add exam; Local file goes under Add exam, Settings under Main menu
		w.question(4, 2, text("Build the main menu: put each choice under its heading."),
				text("The files you can add are under Add exam; Settings is an item of the main menu itself."),
				body("Main menu", "Choices", false,
						2, -1, "Main menu", 6, true, 0, "Add exam", 6, true,
						2, "Local file", 0, "Settings", 1,
						2, 0, 1, 1, 0));
		// The values follow the order Selection's constructor reads: the two titles, the
		// reorder-only flag true, 4 choices, then the solution count 4 and the ids 2, 3, 0, 1,
		// i.e. open, choose, answer, read.
		w.question(5, 2, text("Put the steps of a run in order."),
				text("Open a file, choose on the start screen what to take, answer, then read your score."),
				body("Steps", "Choices", true,
						4, "Answer the questions", "Read your score", "Open an exam file",
						"Choose what to take on the start screen",
						4, 2, 3, 0, 1));
		// connect: each tab to what it lists
		w.question(7, 2, text("Connect each tab to what it lists."),
				text("Exam files lists the files you opened, History the finished runs, Saved states the runs to resume."),
				body("Links", 200, 50,
						6, "Exam files", 40f, 40f, "History", 40f, 140f, "Saved states", 40f, 240f,
						"Files you opened", 420f, 40f, "Finished runs", 420f, 140f, "Runs to resume", 420f, 240f,
						1, "lists", 1,
						3, 0, 0, 3, 300f, 60f, 0, 1, 4, 300f, 160f, 0, 2, 5, 300f, 260f));
		// The 2 is the count of accepted answers that TextAnswerItem reads; since its check trims
		// and ignores case, a typed "saved states" is also right.
		w.question(8, 2, text("Type the name of the tab that lists the runs you can resume."),
				text("Saved states: a run saved from the menu, or left when the app closed, waits there."),
				body(2, "Saved states", "States"));
		// image marks: the three tab names; the two that list runs are to be marked
		w.question(9, 2, text("Mark each tab whose list holds runs."),
				text("History holds finished runs and Saved states holds runs to resume; Exam files holds files."),
				body(png(tabsImage()), 3,
						0, 0, 140, 50, false,
						140, 0, 280, 50, true,
						280, 0, 420, 50, true));
		// ScanImage.read inflates the body only when the fifth header byte is 1, so this deflated
		// output has to carry that value.
		return w.bytes(true);
	}

	private static Graphics2D canvas(BufferedImage image) {
		// A new TYPE_INT_RGB image starts all black, hence the white fill; antialiasing smooths
		// the text and the 2-pixel outlines.
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
		g.setStroke(new BasicStroke(2));
		return g;
	}

	private static void box(Graphics2D g, int x, int y, int w, int h, Color fill, String label) {
		g.setColor(fill);
		g.fillRect(x, y, w, h);
		g.setColor(Color.DARK_GRAY);
		g.drawRect(x, y, w, h);
		// The baseline sits 6 px below the box's middle, e.g. at y + 26 for a 40-pixel box, which
		// roughly centres 16-point text.
		g.drawString(label, x + 10, y + h / 2 + 6);
	}

	private static BufferedImage placeImage() {
		BufferedImage image = new BufferedImage(420, 180, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = canvas(image);
		// These boxes use the same x, y, width and height as the four areas passed to body for
		// question 2, so moving one means moving the other.
		box(g, 20, 40, 150, 40, new Color(0xCCE5FF), "History");
		box(g, 20, 120, 150, 40, new Color(0xCCE5FF), "Saved states");
		g.setColor(Color.BLACK);
		g.drawString("Finished runs:", 250, 32);
		g.drawString("Runs to resume:", 250, 112);
		box(g, 250, 40, 150, 40, Color.WHITE, "");
		box(g, 250, 120, 150, 40, Color.WHITE, "");
		return image;
	}

	private static BufferedImage pointImage() {
		BufferedImage image = new BufferedImage(420, 180, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = canvas(image);
		g.setColor(Color.BLACK);
		// The 9 questions and 30 minutes drawn here repeat the number of questions built in bytes
		// and the meta time limit.
		g.drawString("INTRO - Introduction to A+ Exam Practice", 20, 30);
		g.drawString("9 questions, 30 minutes", 20, 60);
		// The Take box uses the same 150, 110, 120, 40 as the area given for question 3; the
		// leading spaces in its label push the text right.
		box(g, 150, 110, 120, 40, new Color(0x99CC99), "    Take");
		box(g, 300, 110, 100, 40, new Color(0xDDDDDD), "  Details");
		return image;
	}

	private static BufferedImage tabsImage() {
		BufferedImage image = new BufferedImage(420, 50, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = canvas(image);
		// Heights of 49 and a last width of 139 keep the outlines inside the 420 by 50 image,
		// since drawRect covers x + w and y + h; the three boxes match the mark rectangles of
		// question 9.
		box(g, 0, 0, 140, 49, new Color(0x333333), "");
		box(g, 140, 0, 140, 49, new Color(0x333333), "");
		box(g, 280, 0, 139, 49, new Color(0x333333), "");
		g.setColor(Color.WHITE);
		g.drawString("EXAM FILES", 20, 30);
		g.drawString("HISTORY", 170, 30);
		g.drawString("SAVED STATES", 295, 30);
		return image;
	}

	private static byte[] png(BufferedImage image) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// ImageIO writes the PNG bytes into memory, the format RichImage's data holds.
		ImageIO.write(image, "png", b);
		return b.toByteArray();
	}
}
