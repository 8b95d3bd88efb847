// Checks that the shipped intro exam reads and holds one question of each type (-Dintro.write=true writes it again first).
package com.selmevel.android.aplus;

import static org.junit.Assert.assertArrayEquals;

import com.selmevel.android.richtext.Exam;
import com.selmevel.android.richtext.ScanImage;

import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Test;

public class IntroExamTest {

	@Test
	public void assetHoldsOneQuestionOfEachType() throws Exception {
		// With -Dintro.write=true, IntroExam.main rewrites the asset first, so the checks below
		// run on what it has just written.
		if (Boolean.getBoolean("intro.write"))
			IntroExam.main(new String[0]);
		InputStream in = new FileInputStream(IntroExam.ASSET);
		Exam exam = ScanImage.read(in, "intro.vce").getPage(0);
		in.close();
		int[] types = new int[exam.getQuestionCount()];
		for (int i = 0; i < types.length; i++)
			types[i] = exam.getQuestion(i).getType();
		// The expected types run 0 to 9 in file order with 6 absent, nine questions in all; an
		// extra, missing or reordered question fails the comparison.
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 7, 8, 9 }, types);
	}
}
