package com.fenredex.paint.unity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.selratec.tools.bridge.UnityMessageBridge;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import app.start.Program;
import dalledor.CommandOuterClass.Command;
import dalledor.CommandOuterClass.Command.Method;

/** What the 3D editor's job tests do: tap what the bottom bar shows, and read what reached the Unity player's stand-in. */
final class UnityScene {
    private UnityScene() {
    }

    /** Taps the shown view holding text (a feature of the bottom toolbar, an item of a popup, a switch). */
    static void tap(View root, String text) throws InterruptedException {
        View view = Program.findText(root, text);
        while (!view.hasOnClickListeners() && !(view instanceof android.widget.CompoundButton)) view = (View) view.getParent();
        view.performClick();
        Program.run(2000);
    }

    /** Taps item position of the list the bottom toolbar shows now. */
    static void tapItem(UnityActivity activity, int position) throws InterruptedException {
        RecyclerView list = find(activity.getCurrWorkFrameLayout(), RecyclerView.class);
        for (int i = 0; i < 50 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= position); i++) {
            Program.run(100);
            list = find(activity.getCurrWorkFrameLayout(), RecyclerView.class);
        }
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        clickable(item).performClick();
        Program.run(2000);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A message the engine sends on its own (the user touched the 3D view). */
    static void fromEngine(Method method, Message details) throws InterruptedException {
        Command.Builder command = Command.newBuilder().setMain(method);
        if (details != null) command.setDetails(Any.pack(details));
        UnityMessageBridge.getInstance().u3d2m(command.build().toByteArray());
        Program.run(1000);
    }

    /** The details of each command of this method the player received since index from. */
    static <T extends Message> List<T> sent(int from, Method method, Class<T> type) throws InvalidProtocolBufferException {
        List<Command> all = UnityPlayer.getReceivedCommands();
        List<T> found = new ArrayList<>();
        for (Command c : all.subList(from, all.size())) {
            if (c.getMain() == method) found.add(c.getDetails().unpack(type));
        }
        return found;
    }

    static int mark() {
        return UnityPlayer.getReceivedCommands().size();
    }
}
