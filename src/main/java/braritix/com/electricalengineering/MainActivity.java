/*
 * Drives topic choice from one table. onCreate copies column 0 of TOPICS into a string array for a
 * one-line-per-row ArrayAdapter, and the click listener indexes the same table by the clicked
 * position. List order and table order therefore always match. The row's class becomes the Intent
 * target, and its name and count travel as the extras "topic" and "total", the count as text that
 * the topic screen parses back into a number.
 */
package braritix.com.electricalengineering;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the topics; choosing one opens its screen with the topic's name and page count.
 */
public class MainActivity extends AppCompatActivity {

    // Each row: the topic's name, its screen and the number of pages that screen holds.
    private static final Object[][] TOPICS = {
            {"Electric Circuits and Ohm's Law", Handa_1_ElectricCircuitsOhmsLawActivity.class, 30},
            {"Network Theory", Handa_4_NetworkTheoryActivity.class, 5},
            {"Electrostatics", Handa_5_Electrostatic.class, 8},
            {"Magnetostatics", Handa_6_MagnetoStaticsActivity.class, 9},
            {"Semiconductors", Handa_7_SemiConductorsActivity.class, 14},
            {"Transistors", Handa_8_TransistorsActivity.class, 10},
            {"Diodes", Handa_9_DiodsActivity.class, 6},
            {"Power Electronics", Handa_11_PowerElectronicsActivity.class, 7},
            {"DC Generators", Handa_12_DCGeneratorsActivity.class, 12},
            {"DC Motors", Handa_13_DCMotorsActivity.class, 12},
            {"Synchronous Generator", Handa_14_SynchronousGeneratorActivity.class, 20},
            {"Synchronous Motor", Handa_15_SynchronousMotorActivity.class, 19},
            {"Single Phase Motors", Handa_16_SinglePhaseMotorsActivity.class, 17},
            {"Transformers", Handa_17_TransformersActivity.class, 20},
            {"Electric Power Generation", Handa_18_ElectricPowerGeneration.class, 34},
            {"Power Generation Economics", Handa_19_PowerGenerationEconomicsAct.class, 27},
            {"Transmission and Distribution", Handa_20_TransmissionandDistribution.class, 22},
            {"Transmission Lines and Cables", Handa_21_TransmissionLinesandCables.class, 8},
            {"Circuit Breakers", Handa_22_CircuitBreakersActivity.class, 16},
            {"High Voltage Engineering", Handa_23_HighVoltageEngineering.class, 6},
            {"Rectifiers and Converters", Handa_24_RectifiersandConverters.class, 12},
            {"Electric Illumination", Handa_25_ElectricIllumination.class, 18},
            {"Electric Traction", Handa_26_ElectricTractionActivity.class, 10},
            {"Electric Machine Design", Handa_27_ElectricMachineDesign.class, 27},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Sized from TOPICS, so adding a row needs no other change here, as long as the row keeps
        // the name, class, count order.
        String[] names = new String[TOPICS.length];
        for (int i = 0; i < TOPICS.length; i++) {
            // Column 0 must hold a String, or this cast throws ClassCastException when the screen
            // is created.
            names[i] = (String) TOPICS[i][0];
        }
        ListView topics = (ListView) findViewById(R.id.topics);
        topics.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        topics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the adapter row, which is also the TOPICS index because names
                // was filled in table order; for example, position 7 opens
                // Handa_11_PowerElectronicsActivity.
                Intent intent = new Intent(MainActivity.this, (Class<?>) TOPICS[position][1]);
                intent.putExtra("topic", (String) TOPICS[position][0]);
                // The count is a boxed Integer, so String.valueOf turns 7 into "7"; a topic screen
                // started without this extra throws NumberFormatException, as AppTest shows.
                intent.putExtra("total", String.valueOf(TOPICS[position][2]));
                startActivity(intent);
                // The topic screen starts a fresh list on home and back, so this one closes.
                finish();
            }
        });
    }
}
